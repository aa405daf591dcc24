/*
 * Initializes shared SDK state and sends ad statistics events to AppLog as JSON under one fixed
 * event name.
 */
package unnamed;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class StatisticsReporter {

    public static void reportEvent(AdStatsRequest adStatsRequest) {
        AnalyticsEvent analyticEvent = AnalyticsEvent.fromAdData(adStatsRequest);
        sendEvent(analyticEvent);
    }

    /**
     * Stores sdkId as a string ("null" when null), then the context, then starts the session and
     * fills SDK info, in that order.
     */
    public static void initSdk(Context context, String sdkId) {
        TextConstants.emptyText = "" + sdkId;

        AppContextHolder.setAppContext(context);
        SessionStarter.start();
        SdkInfoHolder.populateSdkInfo();
    }

    public static void sendEvent(AnalyticsEvent event) {
        String eventName = "statisticssdk_uroi_ad";
        AppLog.onEventV3(eventName, event.toJson());
    }
}
