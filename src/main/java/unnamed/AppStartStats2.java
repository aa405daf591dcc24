/*
 * Three public fields that fastjson maps to JSON keys of the same names when serializing or
 * parsing.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AppStartStats2 {
    @JSONField(name = "insertTimeMiss")
    public long insertTimeMiss;
    @JSONField(name = "userTodayAppStartCount")
    public int userTodayAppStartCount;
    @JSONField(name = "userTotalAppStartCount")
    public int userTotalAppStartCount;
}
