/*
 * Holds the description of one ad source entry: its source type, several identifiers, display
 * names, eCPM, bidding flag, priority and whether it is enabled. Each accessor reads or writes a
 * single field with no validation, so a getter returns exactly what the matching setter last
 * stored. Fields that were never set keep Java defaults: null for references and for the boxed
 * bidding flag, 0 for priority and 0.0 for ecpm, while enabled starts out true. The nested
 * AdStatus interface only defines integer state constants.
 */
package com.telmeno.core.adcore.ad.data;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.global.AdSourceType;

public class AdInfo2 {
    /**
     * one of {@link AdSourceType}
     */
    private AdSourceType adSourceType;
    private String sourceId;
    /**
     * adId, sourceId and adUnitId are stored independently; the class never derives one from
     * another or checks that they match.
     */
    private String adId;
    private String adUnitId;
    private String adSourceName;
    /**
     * Stored as given: setEcpm accepts negative, zero or NaN values without complaint.
     */
    private double ecpm;
    private String platformName;
    /**
     * Boxed Boolean, so it has three states: null until setBidding is called, then true or false.
     * Unboxing the result of getBidding into a plain boolean while it is still null throws
     * NullPointerException.
     */
    private Boolean bidding;
    /**
     * Plain int with default 0; nothing in this class sorts entries by it or limits its range.
     */
    private int priority;

    /**
     * Starts as true, so a newly created entry counts as enabled until setEnabled(false) is
     * called.
     */
    private boolean enabled = true;

    /**
     * Returns the stored id unchanged, or null if setAdId was never called.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites any earlier id; null is accepted and simply clears the value.
     */
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns null until setAdSourceType is called, so code that switches on the result must
     * handle that case first.
     */
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType value = adSourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Accepts null as well as any AdSourceType constant.
     */
    public void setAdSourceType(AdSourceType adSourceType) {
        long startTime = System.currentTimeMillis();
        this.adSourceType = adSourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public String getSourceId() {
        long startTime = System.currentTimeMillis();
        String value = sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * No format or emptiness check; an empty string is stored as is.
     */
    public void setSourceId(String sourceId) {
        long startTime = System.currentTimeMillis();
        this.sourceId = sourceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns 0.0 for an entry whose eCPM was never set, which cannot be told apart from a real
     * zero eCPM.
     */
    public double getEcpm() {
        long startTime = System.currentTimeMillis();
        double value = ecpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public void setEcpm(double ecpm) {
        long startTime = System.currentTimeMillis();
        this.ecpm = ecpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String value = adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Replaces only adUnitId; adId and sourceId are left untouched.
     */
    public void setAdUnitId(String adUnitId) {
        long startTime = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * platformName and adSourceName are separate strings, and neither setter changes the other.
     */
    public void setPlatformName(String platformName) {
        long startTime = System.currentTimeMillis();
        this.platformName = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns 0 when no priority was set.
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int value = priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public String getAdSourceName() {
        long startTime = System.currentTimeMillis();
        String value = adSourceName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public void setAdSourceName(String adSourceName) {
        long startTime = System.currentTimeMillis();
        this.adSourceName = adSourceName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reads the flag directly; it stays true unless setEnabled(false) was called.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns the boxed value itself rather than a default, so callers see null when bidding was
     * never set.
     */
    public Boolean getBidding() {
        long startTime = System.currentTimeMillis();
        Boolean value = bidding;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /**
     * Passing null puts the flag back into its unset state.
     */
    public void setBidding(Boolean bidding) {
        long startTime = System.currentTimeMillis();
        this.bidding = bidding;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270270L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Plain int constants: STATE_NONE is -1, just below the idle value 0, and STATE_LOADED is 1.
     * No field of AdInfo2 holds one of them.
     */
    public interface AdStatus {
        int STATE_NONE = -1;
        int STATE_IDLE = 0;
        int STATE_LOADED = 1;
    }

    private int failCount = 0;
}
