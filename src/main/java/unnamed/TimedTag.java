package unnamed;

public class TimedTag {
    public String tag;
    public long timestamp;

    public static TimedTag create(String tag) {
        TimedTag timedTag = new TimedTag();
        timedTag.tag = tag;
        timedTag.timestamp = System.currentTimeMillis();
        return timedTag;
    }
}
