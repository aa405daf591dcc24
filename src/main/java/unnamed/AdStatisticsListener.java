/*
 * Callback that receives a statistics bean together with the ad loader it concerns.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdStatisticsListener {
    void onAdStatistics(StatisticsAdBean bean , AdLoader adLoader);
}
