/*
 * Holds one ad click (the advertised app's package name, the ad title and the click time) and
 * answers whether that click is at least three days old. Package name and click time carry
 * explicit Gson names, while the title has no annotation and is serialized under its field name by
 * Gson's default naming. Every accessor and toString also measures its own elapsed milliseconds
 * and prints them with a decoded suffix only when they exceed a fixed constant.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

/**
 * 该类存储点击行为 以及点击时间
 */
public class ClickRecord {

    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    private String adTitle;



    /**
     * Epoch milliseconds, because isClickExpired subtracts it from System.currentTimeMillis(). The
     * default of 0 therefore makes a fresh record count as expired.
     */
    @SerializedName("clickTime")
    private long clickTime;

    public String getAdAppPackageName() {
    long currentTimeMillis = System.currentTimeMillis();
        String str = this.adAppPackageName;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    public void setAdAppPackageName(String str) {
    long currentTimeMillis = System.currentTimeMillis();
        this.adAppPackageName = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public long getClickTime() {
    long currentTimeMillis = System.currentTimeMillis();
        long j = this.clickTime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return j;
    }

    public void setClickTime(long j) {
    long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = j;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public String getAdTitle() {
    long currentTimeMillis = System.currentTimeMillis();
        String str = this.adTitle;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    public void setAdTitle(String str) {
    long currentTimeMillis = System.currentTimeMillis();
        this.adTitle = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Expiry is inclusive at 259200000 ms, which is 3 × 24 × 3600 × 1000, or three days. A click
     * stored at time T counts as expired from exactly T + 259200000 onward. A click time set in
     * the future gives a negative difference, so it reports not expired until three days past that
     * future time.
     */
    public boolean isClickExpired() {
    long currentTimeMillis = System.currentTimeMillis();
        boolean z = System.currentTimeMillis() - this.clickTime >= 259200000;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return z;
    }

    @Override 
    public String toString() {
    // Builds the text from two decoded labels, the package name closed by a single quote, and the
    // click time closed by a brace; the ad title is not included.
    long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        sb.append(this.adAppPackageName);
        sb.append('\'');
        sb.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        sb.append(this.clickTime);
        sb.append('}');
        String sb2 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270353L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sb2;
    }
}
