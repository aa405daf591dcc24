/*
 * Keeps one shared JSONObject describing the SDK and the host app. populateSdkInfo fills that
 * object in place, so references returned earlier by getSdkInfo also see the new values.
 */
package unnamed;

import org.json.JSONObject;

public class SdkInfoHolder {
    private static JSONObject sdkInfo = new JSONObject();

    public static JSONObject getSdkInfo() {
        return sdkInfo;
    }

    public static void populateSdkInfo() {
        // Any failure stops the filling at that point; keys already put stay, and the error is
        // dropped.
        try {
            sdkInfo.put("sdk_version", "200");
            sdkInfo.put("sdk_version_name", "");
            sdkInfo.put("app_name", AppInfoProvider.getAppName(AppContextHolder.getAppContext()));
            // The version code is concatenated with an empty string so it is stored as a string.
            sdkInfo.put("app_version", AppInfoProvider.getVersionCode(AppContextHolder.getAppContext()) + "");
            sdkInfo.put("app_version_name", AppInfoProvider.getVersionName(AppContextHolder.getAppContext()));
            sdkInfo.put("package", AppInfoProvider.getPackageName(AppContextHolder.getAppContext()));
        } catch (Throwable th) {
        }
    }
}
