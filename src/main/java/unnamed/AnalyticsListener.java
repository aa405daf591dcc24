/*
 * Contract for ad lifecycle callbacks: each method receives a map of extra values, and the error
 * callback also receives a numeric code and a message.
 */
package unnamed;

import java.util.Map;

public interface AnalyticsListener {
    void onAdClose(Map<String, Object> extras);
    
    void onAdShow(Map<String, Object> extras);

    void onAdLoad(Map<String, Object> extras);

    void onAdFail(Map<String, Object> extras);

    void onAdReward(Map<String, Object> extras);

    void onAdSkip(Map<String, Object> extras);

    void onAdComplete(Map<String, Object> extras);

    void onAdError(int code, String msg, Map<String, Object> extras);

    void onAdRequest(Map<String, Object> extras);

    void onAdImpression(Map<String, Object> extras);
}
