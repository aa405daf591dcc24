/*
 * Rewrites the query string of a URL from a map of parameter names to values. updateQueryParams
 * parses the URL once and checks each key. A key that already has a non-empty value is replaced in
 * place by replaceQueryParam, which uses a regular expression built around the quoted key. All
 * other keys are appended at the end through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {
    //根据map结构替换url中的字符
    public static String updateQueryParams(String url, Map<String, String> paramsMap) {
        long startTime = System.currentTimeMillis();
        // Presence is checked against this parse of the original url, so earlier replacements do
        // not change which keys count as present.
        Uri uri = Uri.parse(url);
        // 未包含的key
        Map notFoundMap = new HashMap();
        Iterator notFoundMapIter = paramsMap.entrySet().iterator();

        // The loop body ends in return, so it runs exactly once.
        while (true) {
            while (notFoundMapIter.hasNext()) {
                Map.Entry entry = (Map.Entry) notFoundMapIter.next();
                String key = (String) entry.getKey();
                // A parameter that is present with an empty value counts as missing, so it is
                // appended rather than replaced. For example, a=&b=1 updated with a=2 ends up
                // containing both a= and a=2.
                if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                    //判断key不存在
                    notFoundMap.put(key, (String) entry.getValue());
                } else {
                    //判断key存在
                    url = replaceQueryParam(url, key, (String) entry.getValue());
                }
            }


            //补上key
            if (notFoundMap.size() > 0) {
                // Reparses the url after the replacements so appended parameters follow those
                // edits. Uri.Builder encodes each appended key and value.
                Uri.Builder builder = Uri.parse(url).buildUpon();

                for (Iterator iter2 = notFoundMap.entrySet().iterator(); iter2.hasNext(); ) {
                    Map.Entry value = (Map.Entry) iter2.next();
                    builder.appendQueryParameter((String) value.getKey(), (String) value.getValue());
                }
                //在url后面附加上参数
                url = builder.toString();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270513L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return url;
        }
    }

    //根据参数名称与参数值替换url中存在的字符
    private static String replaceQueryParam(String url, String keyName, String value) {
        long startTime = System.currentTimeMillis();
        // A null or empty url or key returns url unchanged. Pattern.quote keeps regex
        // metacharacters in the key literal, and Matcher.quoteReplacement does the same for $ or \
        // in the value.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(keyName)) {
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(keyName) + StringDecoder.decode(new byte[]{}, new byte[]{}), keyName + StringDecoder.decode(new byte[]{}, new byte[]{}) + Matcher.quoteReplacement(value));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return url;
    }
}
