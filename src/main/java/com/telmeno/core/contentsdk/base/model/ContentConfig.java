/*
 * Holds a content position's configuration in public fields, and fastjson maps some ad-code fields
 * to JSON keys named by JSONField. getChannelId turns the first channel id string into an int and
 * falls back to 1090 when that value is missing, empty or cannot be parsed. setSessionId stores
 * the session id, and getSessionId fills it from DeviceInfoCollector.generateId when it is empty.
 * So calling the getter before any setter still returns an id and keeps it for later calls.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.DeviceInfoCollector;

public class ContentConfig implements Serializable {
    public String style;

    public String audienceId;
    public String prdId;
    public String contentPosId;
    public List<String> channelIds;

    public String type;

    //content
    public String contentPosName;
    public String platform;

    public String adPosId;

    public String stgId;
    public String promoteId;
    public String sourceId;

    //csj
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /**
     * As with the field above, fastjson uses the JSONField name as the JSON key, so renaming the
     * Java field leaves the JSON format unchanged.
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * Only the first entry is read: ["12", "7"] gives 12, and ["abc"] gives 1090 from the catch
     * branch. A null list, an empty list, or a first entry that is null or "" also gives 1090.
     */
    public int getChannelId() {
        long currentTimeMillis = System.currentTimeMillis();
        if (channelIds != null && !channelIds.isEmpty()) {
            String firstChannelId = channelIds.get(0);
            if (!TextUtils.isEmpty(firstChannelId)) {
                try {
                    final int channelId = Integer.parseInt(firstChannelId);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276715L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return channelId;
                } catch (Exception e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116276715L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1090;
                }
            } else {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116276715L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1090;
            }
        } else {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276715L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
    }

    /**
     * Unlike the other fields this one is private, so reads and writes go through the two methods
     * below.
     */
    private String mSessionId;

    public void setSessionId(String sessionId) {
        long currentTimeMillis = System.currentTimeMillis();
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty value counts as unset. The first such call generates an id and stores it,
     * and later calls return that same id until setSessionId replaces it. Setting null or "" makes
     * the next call generate a new id.
     */
    public String getSessionId() {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = DeviceInfoCollector.generateId();
        }
        final String sessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116276715L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }
}
