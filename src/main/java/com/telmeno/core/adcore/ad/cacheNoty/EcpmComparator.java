/*
 * Orders AdCacheEntry objects by their loader's eCPM from highest to lowest. compare is the raw
 * Comparator entry point: it casts both arguments and delegates to compareByEcpm.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheEntry;

import java.util.Comparator;

public class EcpmComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long startMills = System.currentTimeMillis();
        // Arguments that are not AdCacheEntry throw ClassCastException here.
        int result = compareByEcpm((AdCacheEntry) o1, (AdCacheEntry) o2);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public int compareByEcpm(AdCacheEntry entry1, AdCacheEntry entry2) {
        long startMills = System.currentTimeMillis();

        double ecpmV1 = entry1.loader.getEcpm();
        double ecpmV2 = entry2.loader.getEcpm();
        //因为是要降序所以是逆序
        int result = Double.compare(ecpmV2, ecpmV1);
        long costMills = System.currentTimeMillis() - startMills;
        if (costMills > 1698116270259L) {
            System.out.println(costMills + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
