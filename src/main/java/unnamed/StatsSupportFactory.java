/*
 * Factory that supplies the StatisticsSupport implementation, building a new EventUploadFilter
 * with a null argument on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatisticsSupport;

public class StatsSupportFactory {
    public StatisticsSupport createStatisticsSupport() {
        long startTime = System.currentTimeMillis();
        // A fresh filter is made on every call; nothing is cached.
        EventUploadFilter eventUploadFilter = new EventUploadFilter(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270882L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventUploadFilter;
    }
}
