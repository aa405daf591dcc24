/*
 * Converts an ad auto-strategy protobuf response into plain mutable Lombok beans and renders them
 * as text. parseFromProtoBuf walks the response's strategies and, for each one, calls parseTables,
 * which in turn calls parseDetails, building a three-level tree: strategies hold tables, and
 * tables hold details and platform names. Along the way some numeric proto fields are narrowed to
 * int. formatIds summarises the tree as a count followed by the strategy ids. The toString
 * overrides join decoded literals with the field values.
 */
package com.telmeno.core.adcore.ad.data;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategy;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyDetail;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyResponse;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyTable;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public class AutoStrategyList {
    /**
     * Null until it is set. parseFromProtoBuf sets it whenever the proto list is non-null, even
     * when that list has no elements.
     */
    private ArrayList<AutoStrategy> autoStrategies;

    /**
     * Replaces the Lombok-generated toString. Printing the list calls each AutoStrategy.toString,
     * which in turn prints its tables and their details.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getAutoStrategies()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Data
    public static final class AutoStrategyTable {
        private int abscissa;
        private int bidPriceHigh;
        private int bidPriceLow;
        /**
         * Null, not empty, when the proto table has no details, because parseDetails returns null
         * in that case.
         */
        private ArrayList<AutoStrategyDetail> autoStrategyDetails;
        private List<String> adPlatforms;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getAbscissa()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getBidPriceHigh()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getBidPriceLow()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAutoStrategyDetails()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPlatforms()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Data
    public static class AutoStrategyDetail {
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private double probability;
        private int ordinate;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmGapHigh()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmGapLow()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getProbability()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getOrdinate()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Data
    public static final class AutoStrategy {
        /**
         * Null when the proto strategy has no tables, following the parseTables convention.
         */
        private ArrayList<AutoStrategyTable> adAutoStrategyTables;
        private String autoStrategyId;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdAutoStrategyTables()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAutoStrategyId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public String formatIds() {
        StringBuffer sb = new StringBuffer();
        // A null list counts as size zero, so the loop below is never reached with a null list.
        int size = autoStrategies != null ? autoStrategies.size() : 0;
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(size);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With zero strategies, the output is just two literals around the count. With three
        // strategies, the count 3 is followed by an opening literal, then each id with a separator
        // literal after it (the last id included), then a closing literal.
        if (size > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AutoStrategy auto : autoStrategies) {
                sb.append(auto.getAutoStrategyId());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }

    public static AutoStrategyList parseFromProtoBuf(AdAutoStrategyResponse response) {
        AutoStrategyList result = new AutoStrategyList();
        List<AdAutoStrategy> autoStrategies = response.getAutoStrategiesList();
        if (autoStrategies != null) {
            ArrayList<AutoStrategy> list = new ArrayList<>();
            // The list is attached before it is filled, so each strategy added below appears in
            // the result directly.
            result.setAutoStrategies(list);
            for (AdAutoStrategy strategy : autoStrategies) {
                AutoStrategy autoStrategy = new AutoStrategy();
                autoStrategy.setAutoStrategyId(strategy.getAutoStrategyId());
                autoStrategy.setAdAutoStrategyTables(parseTables(strategy.getAdAutoStrategyTablesList()));
                list.add(autoStrategy);
            }
        }
        return result;
    }

    /**
     * Returns null rather than an empty list for null or empty input, so callers of
     * getAdAutoStrategyTables must check for null.
     */
    private static ArrayList<AutoStrategyTable> parseTables(List<AdAutoStrategyTable> list) {
        ArrayList<AutoStrategyTable> tables = null;
        if (list != null && list.size() > 0) {
            tables = new ArrayList<>();
            for (AdAutoStrategyTable table : list) {
                AutoStrategyTable t = new AutoStrategyTable();
                t.setAbscissa(table.getAbscissa());
                // Cast to int, so any part of the proto value that does not fit an int is lost.
                // Abscissa above needs no cast.
                t.setBidPriceHigh((int) table.getBidPriceHigh());
                t.setBidPriceLow((int) table.getBidPriceLow());
                t.setAutoStrategyDetails(parseDetails(table.getAutoStrategyDetailsList()));
                // Stores the proto's list object as it is, without copying it into a new
                // ArrayList.
                t.setAdPlatforms(table.getAdPlatformsList());
                tables.add(t);
            }
        }
        return tables;
    }

    /**
     * Follows the same null-for-empty rule as parseTables. The ecpm gaps are cast to int, while
     * ordinate and probability are stored unchanged.
     */
    private static ArrayList<AutoStrategyDetail> parseDetails(List<AdAutoStrategyDetail> list) {
        ArrayList<AutoStrategyDetail> result = null;
        if (list != null && list.size() > 0) {
            result = new ArrayList<>();
            for (AdAutoStrategyDetail adAutoStrategyDetail : list) {
                AutoStrategyDetail detail = new AutoStrategyDetail();
                detail.setEcpmGapHigh((int) adAutoStrategyDetail.getEcpmGapHigh());
                detail.setEcpmGapLow((int) adAutoStrategyDetail.getEcpmGapLow());
                detail.setOrdinate(adAutoStrategyDetail.getOrdinate());
                detail.setProbability(adAutoStrategyDetail.getProbability());
                result.add(detail);
            }
        }
        return result;
    }
}
