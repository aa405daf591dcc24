/*
 * Describes eCPM data received as JSON and makes each entry sortable. fastjson fills the two
 * public lists from the keys named in the JSONField annotations: one list is keyed by platform and
 * ad code, the other by ad type. Each nested class implements raw Comparable by casting the
 * argument and passing it to compareWith, so lists of either type can go to Collections.sort.
 * Among entries with equal keys, the one with the larger execTime sorts first, so the newest
 * record for a key leads its group.
 */
package com.telmeno.core.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class EcpmResponse {
    /**
     * Filled from the JSON key adIdEcpmList; stays null when the key is missing from the input.
     */
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpms;
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpms;

    /**
     * Raw Comparable: compareTo takes Object, so comparing with anything other than an AdIdEcpm
     * throws ClassCastException.
     */
    public static class AdIdEcpm implements Comparable {
        /**
         * Kept as text and never used in ordering.
         */
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "adPlatform")
        public String adPlatform;
        /**
         * Only the final tie-breaker in compareWith; its unit is not interpreted here.
         */
        @JSONField(name = "execTime")
        public long execTime;
        @Override
        public int compareTo(Object other) {
            long startTime = System.currentTimeMillis();
            int result = compareWith((AdIdEcpm) other);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270270L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        /**
         * Orders by adPlatform, then by codeId, both lexicographically, then by execTime
         * descending. Example: two entries share platform and code, with execTime 100 and 200; for
         * this=100, Long.compare(200, 100) returns 1, so the 200 entry sorts first. A null
         * adPlatform or codeId, or a null argument, throws NullPointerException. Entries that
         * match on all three keys compare as 0 even when ecpm differs.
         */
        public int compareWith(AdIdEcpm other) {
            long startTime = System.currentTimeMillis();
            // Identity shortcut; entries whose keys are all equal also reach 0 through the last
            // branch.
            if (this == other) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return 0;
            } else if (!adPlatform.equals(other.adPlatform)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return adPlatform.compareTo(other.adPlatform);
            } else if (!codeId.equals(other.codeId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return codeId.compareTo(other.codeId);
            } else {
                // Newer entries sort first
                int result = Long.compare(other.execTime, execTime);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return result;
            }
        }
    }

    /**
     * Same raw Comparable pattern as AdIdEcpm, keyed by the integer adType instead of platform and
     * code.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object other) {
            long startTime = System.currentTimeMillis();
            int result = compareWith((SeriesEcpm) other);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270270L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }

        /**
         * Orders by adType ascending, then execTime descending. Example: adType 1 against 3 gives
         * Integer.compare(1, 3) = -1, so type 1 comes first; with equal types, execTime 500 sorts
         * ahead of 300. A null argument throws NullPointerException at other.adType.
         */
        public int compareWith(SeriesEcpm other) {
            long startTime = System.currentTimeMillis();
            if (this == other) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return 0;
            }
            if (adType != other.adType) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                // Integer.compare avoids the overflow that subtracting two adType values of large
                // opposite sign could cause.
                return Integer.compare(adType, other.adType);
            } else {
                // Newer entries sort first
                int result = Long.compare(other.execTime, execTime);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return result;
            }
        }
    }
}
