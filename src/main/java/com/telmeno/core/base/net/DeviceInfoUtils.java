/*
 * Gathers device, app, channel and user identifiers into a JSONObject for network requests, and
 * supplies small helpers that pick labels from the ad service's network mode and wrap JSON
 * payloads. buildDeviceInfo is the main path: it resolves services through ServiceLocator, reads
 * IDs from the ad service or DeviceInfoHelper, encrypts or encodes some of them, and writes each
 * value under a key produced by StringDecoder. addDeviceInfo attaches that block to a caller's
 * object and then passes the result through wrapInObject. The getNetwork* helpers each call
 * getAdService and branch on getNetMode(). No mutable state is shared between calls, so the
 * methods can be called in any order.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoHelper;
import unnamed.AppUtils2;

/**
 * A static-only utility; each method times itself with System.currentTimeMillis() and prints the
 * elapsed time with a decoded suffix only when the comparison against the fixed long constant
 * holds.
 */
public class DeviceInfoUtils {

    /**
     * CODE_NONE and CODE_ZERO hold the same value, 0, so either name reads the same to a caller.
     */
    static final int CODE_NONE = 0;
    @Deprecated
    static final int CODE_ZERO = 0;

    /**
     * Returns a new object on every call and never returns null; with a null context the body is
     * skipped and the object comes back empty. Exceptions are caught rather than thrown, so a
     * failure part way through returns whatever fields were written before it.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        long startTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        IModuleSceneAdService iSceneAdService = null;
        // Both services are looked up before the try block, but the ad service is first
        // dereferenced inside it, so a null lookup result ends in the catch-all at the bottom and
        // yields an empty object.
        iSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // The user service may be null; it is checked before use further down, unlike the ad
        // service.
        IUserService service = ServiceLocator.getService(IUserService.class);
        try {
            if (context != null) {
                String deviceId = null;
                // When the ad service reports the Android ID as disabled, the ID is replaced by a
                // decoded constant instead of being read from the device.
                if (iSceneAdService.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // The mid-info ID is preferred, and DeviceInfoHelper is consulted only when
                    // that value is null or empty, which is the same fallback order getMidDeviceId
                    // uses.
                    deviceId = iSceneAdService.getMidInfoDeviceId();
                    if(TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceInfoHelper.getDeviceId(context);
                    }
                }
                // This inner try isolates ID encoding failures, so an exception from AESUtils or
                // EncodeUtils skips only these two fields and the fields after them are still
                // written.
                try {
                    String encAndroidId = "";
                    // An empty or null ID is not passed to the encoders; the key is still written,
                    // with an empty string as its value.
                    if (!TextUtils.isEmpty(deviceId)) {
                        encAndroidId = AESUtils.encrypt(deviceId);
                    }
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encAndroidId);

                    String md5AndroidID = "";
                    // The same ID is also run through EncodeUtils.encode and stored under a second
                    // key, so the payload carries two derived forms of one ID.
                    if (!TextUtils.isEmpty(deviceId)) {
                        md5AndroidID = EncodeUtils.encode(deviceId);
                    }
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), md5AndroidID);
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // The IMEI gets its own try block, so a failure here does not stop the app and
                // channel fields that follow.
                try {
                    String imei = DeviceInfoHelper.getImei(context);
                    String encIMEI = "";
                    if (!TextUtils.isEmpty(imei)) {
                        encIMEI = AESUtils.encrypt(imei);
                    }
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encIMEI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // From here on, fields are written directly in the outer try, and a JSONException
                // on any one of them aborts every remaining field.
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getPrdId());
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getActivityChannel());
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getCurChannel());
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getSDKVersionName());
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getSDKVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getAppVersionCode());
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}),iSceneAdService.getAppPversionCode());
                // The OAID key is added only when a non-empty OAID is encrypted successfully;
                // unlike the IDs above, it is otherwise absent from the object rather than written
                // as an empty string.
                try{
                    String oaid = iSceneAdService.getOaId();
                    if(!TextUtils.isEmpty(oaid)) {
                        String encOaid = AESUtils.encrypt(oaid);
                        jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), encOaid);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // The start-from value is URL-encoded with a charset name from StringDecoder; an
                // empty value is stored as an empty string without encoding.
                String startFrom = iSceneAdService.getStartFrom();
                // An UnsupportedEncodingException from URLEncoder is caught by the outer handler,
                // which skips the Build fields, package name and every later field.
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TextUtils.isEmpty(startFrom) ? ""
                                : URLEncoder.encode(startFrom, StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                jsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                // getCdId() is called twice, once to test for emptiness and once to store the
                // value, and the key is left out entirely when the value is empty.
                if (!TextUtils.isEmpty(iSceneAdService.getCdId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getCdId());
                }

                // The user ID is added only when both the user service and its WeChat login result
                // are non-null; otherwise the key is absent.
                if (service != null) {
                    WxUserLoginResult wxInfo = service.getWxUserInfo();
                    if(wxInfo!=null){
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxInfo.getUserId());
                    }
                }
                // The Shumei device ID is written without an emptiness check, so a null value goes
                // straight to put, where org.json removes the key or leaves it unset.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iSceneAdService.getShumeiDeviceId());

            }
        }catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // prints the elapsed time only if the call exceeded the threshold
        long elapsedTimeMillis = System.currentTimeMillis()-startTimeMillis;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    /**
     * A thin lookup of the ad service with the same timing block as the public methods; it may
     * return null, and the callers dereference the result without checking.
     */
    private static IModuleSceneAdService getAdService(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = null;
        service = ServiceLocator.getService(IModuleSceneAdService.class);

        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return service;
    }

    /**
     * Maps getNetMode() to one of four decoded strings: mode 0, mode 2, mode 3, and any other
     * value, including 1 and negatives, which falls to the last branch.
     */
    public static String getNetworkType(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        // getNetMode() is called again for each comparison, so a mode of 3 costs three service
        // calls, and a mode that changes between calls can land in a later branch.
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else{
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Same four-way dispatch on getNetMode() as getNetworkType, returning a different set of
     * decoded strings; a null ad service throws NullPointerException here because nothing catches
     * it.
     */
    public static String getNetworkName(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }


    /**
     * Another four-way mapping of mode 0, 2, 3 or other to decoded strings, with the same repeated
     * getNetMode() calls and no exception handling.
     */
    public static String getNetworkLabel(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Same dispatch pattern again: the mode is read from the ad service and each branch returns
     * its own decoded string after the timing check.
     */
    public static String getNetworkStatus(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Same four-branch structure; a caller that needs several of these labels makes a separate
     * service lookup and separate getNetMode() calls for each method.
     */
    public static String getNetworkState(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else{
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Follows the identical mode 0, 2, 3 or other branching and returns the decoded string for the
     * matched branch.
     */
    public static String getNetworkMode(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Four-way mapping of the network mode to decoded strings, with the same structure as the
     * methods above it.
     */
    public static String getNetworkKind(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Supplies the prefix that withNetworkPrefix prepends, chosen by the same mode 0, 2, 3 or
     * other branching.
     */
    public static String getNetworkPrefix(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 2) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else if (service.getNetMode() == 3) {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }

    /**
     * Unlike the other network helpers, this one has only two outcomes: mode 0 gets one decoded
     * string, and every other mode, including 2 and 3, gets the second.
     */
    public static String getNetworkTag(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = getAdService();
        if(service.getNetMode() == 0){
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }else {
            String r_return = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsedTimeMillis = System.currentTimeMillis()-startTime;
            if(elapsedTimeMillis > 1698116270929L){
                System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r_return;
        }
    }


    /**
     * Concatenates the mode-dependent prefix with adSource; for example, if getNetworkPrefix
     * returns P and adSource is "123", the result is P followed by "123". A null adSource is
     * appended as the text "null".
     */
    public static String withNetworkPrefix(String adSource){
        long startTime = System.currentTimeMillis();
        String r_return = getNetworkPrefix() + adSource;
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r_return;
    }

    /**
     * Builds a string that varies on each call, because the current time in milliseconds is
     * appended at the end, so the same three inputs produce different results a millisecond apart.
     */
    public static String buildSignature(String movieId, String adId, String channel){
        long startTime = System.currentTimeMillis();
        StringBuilder rtnStr = new StringBuilder();
        // StringBuilder.append(String) writes a null argument as "null", so null IDs still produce
        // a string and never throw.
        rtnStr.append(movieId).append(adId).append(channel);
        // Looks for a decoded marker anywhere in the concatenated IDs and appends one of two
        // decoded pieces depending on whether it was found.
        if(rtnStr.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1){
            rtnStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            rtnStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A decoded separator goes before the timestamp. With movieId "m1", adId "a2" and channel
        // "c3", the result starts "m1a2c3", continues with the chosen piece and the separator, and
        // ends with the millisecond clock value.
        rtnStr.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());
        String r_return = rtnStr.toString();
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r_return;
    }

    /**
     * Nests the given object under a decoded key inside a fresh object. With org.json, a null
     * argument removes the key, so the result is an empty wrapper.
     */
    public static JSONObject wrapInObject(JSONObject jsonObject){
        long startTime = System.currentTimeMillis();
        JSONObject newJsonObj = new JSONObject();
        try {
            newJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            // The reassignment happens only after put succeeds, so if put throws, the exception is
            // swallowed and the caller gets back its original, unwrapped object.
            jsonObject = newJsonObj;
        }catch (Exception e) {

        }
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * The inverse lookup for a wrapped payload: it returns null when the input is null, when the
     * key is absent, or when the value under it is not a JSONObject, because optJSONObject never
     * throws.
     */
    public static JSONObject getNestedObject(JSONObject jsonObject){
        long startTime = System.currentTimeMillis();
        JSONObject newJsonObj = null;
        if(jsonObject != null){
            newJsonObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newJsonObj;
    }

    /**
     * Places the array under a decoded key in a new object; a failing put is ignored and leaves
     * the returned object empty rather than null.
     */
    public static JSONObject wrapArray(JSONArray jsonArray){
        long startTime = System.currentTimeMillis();
        JSONObject newJsonObj = new JSONObject();
        try {
            newJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        }catch (Exception e) {

        }
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newJsonObj;
    }

    /**
     * Modifies the caller's object in place by adding the device block, then returns a new wrapper
     * around it, so the caller's original reference also gains the device field. A null jsonObject
     * throws NullPointerException, since only JSONException is caught.
     */
    static JSONObject addDeviceInfo(JSONObject jsonObject, Context context){
        long startTime = System.currentTimeMillis();
        try {
            // buildDeviceInfo never returns null, so this put stores an object even when the
            // context is null and the device block is empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wrapping is done after the device block is added, so the device info ends up one level
        // down inside the returned object.
        JSONObject r_return = DeviceInfoUtils.wrapInObject(jsonObject);
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r_return;
    }

    /**
     * Resolves a device ID with the same mid-info-then-DeviceInfoHelper fallback as
     * buildDeviceInfo, but it does not consult isDisableAndroidId, so it returns the real ID even
     * when buildDeviceInfo would use the decoded constant.
     */
    public static  String getMidDeviceId(Context context)
    {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService iSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // The service result is used without a null check, so a missing ad service throws
        // NullPointerException; the result can be null or empty if both sources come up empty.
        String deviceId = iSceneAdService.getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoHelper.getDeviceId(context);
        }
        long elapsedTimeMillis = System.currentTimeMillis()-startTime;
        if(elapsedTimeMillis > 1698116270929L){
            System.out.println(elapsedTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }
}
