/*
 * Holds total and today's app start counts and a miss time, each bound by fastjson to its
 * same-named JSON field.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AppStartStats {

    @JSONField(name = "userTotalAppStartCount")
     public int userTotalAppStartCount;

     @JSONField(name = "userTodayAppStartCount")
     public int userTodayAppStartCount;

    @JSONField(name = "insertTimeMiss")
    public long insertTimeMiss;
}
