/*
 * Assigns a download to one of five size buckets by content length alone; response code, file name
 * and content type are ignored.
 */
package unnamed;

/**
 * 按文件大小分桶策略
 */
public class SizeBucketPolicy implements DownloadHelper.ResultCodeHandler {
    private static final long ONE_MEGABYTE = 1024 * 1024L;
    private static final long FIVE_MEGABYTES = ONE_MEGABYTE * 5;
    private static final long FIFTY_MEGABYTES = ONE_MEGABYTE * 50;
    private static final long HUNDRED_MEGABYTES = ONE_MEGABYTE * 100;
    @Override
    public int resolveCode(int responseCode, String fileName, String contentType, long contentLength) {
        // Upper bounds are exclusive: exactly 1 MB gives 2, and a negative length gives 1.
        if (contentLength < ONE_MEGABYTE) return 1;
        if (contentLength < FIVE_MEGABYTES) return 2;
        if (contentLength < FIFTY_MEGABYTES) return 3;
        if (contentLength < HUNDRED_MEGABYTES) return 4;

        return 5;
    }
}
