/*
 * Network helpers: checks whether the active connection is up through ConnectivityManager, cuts a
 * URL down to scheme, host and optional port, and flattens multi-value header lists into single
 * semicolon-joined strings.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkUtils2 {


    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return ni != null && ni.isConnected();
    }

    /**
     * 从传进来的url获取baseurl
     *
     * @param url
     * @return
     */
    public static String getBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        try {
            URL thisURL = new URL(url);
            int port = thisURL.getPort();
            String baseUrl = thisURL.getProtocol() + "://" + thisURL.getHost() +
                    (port == -1 ? "" : (":" + port));
            return baseUrl;
        } catch (Exception e) {
            // A URL that cannot be parsed, such as one with no protocol, is returned unchanged.
            return url;

        }
    }


    /**
     * 将可重复Key的多value字典扁平化，将多个value以;拼接的字符串形式存在相同的key下
     *
     * @param headers
     * @return
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        StringBuilder cache = new StringBuilder();
        Map<String, String> flatten = new HashMap<>();
        // headers must be non-null.
        for (Map.Entry<String, List<String>> each : headers.entrySet()) {
            List<String> arr = each.getValue();
            // One builder is reused for every key, so it is cleared first to keep values from
            // leaking between entries.
            cache.delete(0, cache.length());

            if (arr != null && arr.size() > 0) {
                for (String element : arr) {
                    cache.append(element);
                    cache.append(";");
                }
            }

            if (cache.length() > 0) {
                // Drops the trailing separator: ["a","b"] gives "a;b", while a null or empty list
                // gives "".
                cache.deleteCharAt(cache.length() - 1);
            }
            flatten.put(each.getKey(), cache.toString());
        }
        return flatten;
    }
}
