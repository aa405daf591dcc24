/*
 * Process-wide singleton that keeps the latest bidding result for each ad position type; each
 * record call replaces the entry for that type. record turns the eCPM of the winner and of the
 * runner-up into integer cents, and getBaiduParams turns the stored entry into string parameters.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 竞价记录：按广告类型记下最近一次比价的胜者（广告源与价格）和第二高价，
 * 百度请求广告时把它们作为竞价参数带上。价格单位为分。
 */
public class BidRecordManager {
    public static final String KEY_WIN_SOURCE = "win_source";
    public static final String KEY_WIN_PRICE = "win_price";
    public static final String KEY_SECOND_PRICE = "second_price";
    public static final String KEY_BIDDING = "bidding";

    private static final BidRecordManager INSTANCE = new BidRecordManager();
    /** 广告类型 -> 最近一次比价结果 */
    private final Map<Integer, Record> records = new ConcurrentHashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** 一次比价结束：记下胜者与第二名（可为空）的价格 */
    public void record(AdLoader winner, AdLoader second) {
        // With no winner nothing is recorded, and the earlier result for that type stays.
        if (winner == null) {
            return;
        }
        Record r = new Record();
        r.winSource = winner.getSource() != null ? winner.getSource().getSourceType() : null;
        r.winPrice = toCents(winner.getEcpmByProperty());
        // With no runner-up the second price is stored as 0.
        r.secondPrice = second != null ? toCents(second.getEcpmByProperty()) : 0;
        records.put(winner.getPositionType(), r);
    }

    /** 百度请求的竞价参数：该广告类型上次比价的胜者、胜价、第二高价和本次是否竞价；没有记录时为 null */
    public ArrayMap<String, String> getBaiduParams(int adType, boolean bidding) {
        Record r = records.get(adType);
        if (r == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(KEY_WIN_SOURCE, r.winSource);
        params.put(KEY_WIN_PRICE, String.valueOf(r.winPrice));
        params.put(KEY_SECOND_PRICE, String.valueOf(r.secondPrice));
        // Only this flag describes the current request; the other three values come from the last
        // recorded bid.
        params.put(KEY_BIDDING, bidding ? "1" : "0");
        return params;
    }

    private static int toCents(double ecpm) {
        // Rounds to the nearest cent: an eCPM of 3.456 gives 345.6, which rounds to 346.
        return (int) Math.round(ecpm * 100);
    }

    private static class Record {
        String winSource;
        int winPrice;
        int secondPrice;
    }
}
