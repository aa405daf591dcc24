/*
 * Holds one shared map from business ID to StatisticsAdBean, created lazily by getInstance using
 * double-checked locking on a volatile field. put stores or replaces the bean for a key. get
 * returns null for a null or empty ID, and otherwise returns the stored bean, or null if there is
 * none.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 按key缓存广告统计数据
 */
public class StatisticsAdCache {

    /**
     * volatile lets a thread that finds instance non-null outside the lock also see a fully
     * constructed object.
     */
    private static volatile StatisticsAdCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> statisticsMap = new LinkedTreeMap<>();

    public static StatisticsAdCache getInstance() {
        long startTime = System.currentTimeMillis();
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                try {
                    if (instance == null) {
                        instance = new StatisticsAdCache();
                    }
                } catch (Throwable e) {
                    // A failure during construction is timed and then rethrown, leaving instance
                    // null so that a later call tries again.
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1698116270404L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270404L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void put(String bizId, StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // A later put with the same bizId replaces the earlier bean.
        statisticsMap.put(bizId,statisticsAdBean);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270404L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public StatisticsAdBean get(String bizId){
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null as well as for an empty string, so neither one
        // reaches the map lookup.
        if (TextUtils.isEmpty(bizId)){
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1698116270404L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        StatisticsAdBean statisticsAdBean = statisticsMap.get(bizId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1698116270404L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statisticsAdBean;
    }
}
