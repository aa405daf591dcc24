/*
 * Adds an ad path's entrance and source values to outgoing data, either inside a nested object of
 * a JSON string or as query parameters on a URL. The two methods are independent, and each returns
 * its input unchanged when it cannot use it.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPathUrlHelper {
    /**
     * Reuses the nested object under extendKey if one exists, so its other fields survive;
     * otherwise it creates one, and either way the object is put back under the same key. Any
     * JSONException, such as input that is not a JSON object, returns jsonStr as given. With
     * org.json, putting a null entrance or source removes that key instead of storing it.
     */
    public static String addAdPathToJson(String jsonStr, SceneAdPath adPath) {
        long startTime = System.currentTimeMillis();
        String result;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String extendKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            JSONObject extendObj = jsonObject.optJSONObject(extendKey);
            if (extendObj == null) {
                extendObj = new JSONObject();
            }
            extendObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adPath.getEntrance());
            extendObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adPath.getSource());
            jsonObject.put(extendKey,extendObj);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            result = jsonStr;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * A null or empty url is returned as is. Otherwise both pairs are appended after any existing
     * query, e.g. a url with query a=1 ends in a=1&<k1>=<entrance>&<k2>=<source>. Uri.Builder
     * appends rather than replaces, so a second call adds the pairs again.
     */
    public static String addAdPathToUrl(String url, SceneAdPath adPath) {
        long startTime = System.currentTimeMillis();
        if(TextUtils.isEmpty(url)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270875L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        String newUrl;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),adPath.getEntrance());
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),adPath.getSource());
        newUrl = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newUrl;
    }
}
