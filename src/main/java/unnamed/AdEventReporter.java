/*
 * Builds JSON ad event payloads and hands them to a third-party statistics uploader, through one
 * process-wide instance bound to the application context. The public report methods pick an event
 * kind number from 0 to 5. They pass ad and scene data either to dispatch or, when the caller
 * supplies user fields, straight to buildPayload. buildPayload fills fixed fields, scene ids,
 * extras, the user's current city and the show and click counts, then uploadPayload picks the
 * event name from the kind, lifts the nested user fields to the top level and uploads. sendRequest
 * is a separate path that posts a form body through the shared requester and only logs the
 * outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Network helper created once in the constructor and used only by sendRequest.
     */
    private JsonApiRequest2 requester;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static AdEventReporter instance;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * activity alive; it goes to the config service and the uploader.
     */
    private Context appContext;

    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        requester = new JsonApiRequest2(context.getApplicationContext());
    }
    /**
     * Returns the single instance, creating it on the first call; only that first call's context
     * reaches the constructor, so contexts passed later are ignored.
     */
    public static AdEventReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try{
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter(context);
                }
            }
        }
        return instance;
    }finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            // The finally block runs whether the body returns or throws; it prints the elapsed
            // milliseconds only when they exceed this fixed threshold, and the same pattern closes
            // every method in this class.
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
    }
    }

    /**
     * Kind 0: dispatch's parameters are positional, so the scene ad id fills its ad id slot, adId
     * fills its type slot and adType fills its name slot.
     */
    public void reportScene(SceneAdRequest request, String adId, String adType, int price, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
        dispatch(request.getSceneAdId(), adId, adType, price, 0, request, extraParams);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}
    /**
     * Same argument shift as reportScene, but with userInfos passed to buildPayload directly; the
     * caller's map is then changed by the city entry put into it.
     */
    public void reportSceneWithExtras(SceneAdRequest request, String adId, String adType, int price, Map<String, Object> extraParams,Map<String, Object> userInfos) {
        long startTime = System.currentTimeMillis();
        try{
        buildPayload(request.getSceneAdId(), adId, adType, price, 0, request, extraParams, userInfos);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Kind 1, otherwise built exactly as reportScene.
     */
    public void reportSceneClick(SceneAdRequest request, String adId, String adType, int price, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
        dispatch(request.getSceneAdId(), adId, adType, price, 1, request, extraParams);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}
    /**
     * Kind 1 with caller-supplied user fields, built exactly as reportSceneWithExtras.
     */
    public void reportSceneClickWithExtras(SceneAdRequest request, String adId, String adType, int price, Map<String, Object> extraParams,Map<String, Object> userInfos) {
        long startTime = System.currentTimeMillis();
        try{
        buildPayload(request.getSceneAdId(), adId, adType, price, 1, request, extraParams, userInfos);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Kind 2 with no scene request; a payload is built, but uploadPayload has no event name for
     * kind 2, so it returns before uploading.
     */
    public void reportEvent(String adId, String adType, String adName, int price, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
        dispatch(adId, adType, adName, price, 2, null, extraParams);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Kind 3 with no scene request, so no scene ids are added.
     */
    public void reportEventKindThree(String adId, String adType, String adName, int price, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
        dispatch(adId, adType, adName, price, 3, null, extraParams);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Kind 4 with no scene request, so no scene ids are added.
     */
    public void reportEventKindFour(String adId, String adType, String adName, int price, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
            dispatch(adId, adType, adName, price, 4, null, extraParams);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Kind 5: the type slot gets a fixed decoded string and the caller's adType goes into the name
     * slot.
     */
    public void reportEventKindFive(String adId, String adType, int price, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
        dispatch(adId,StringDecoder.decode(new byte[]{},new byte[]{}), adType, price, 5, null, extraParams);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Routes the entry points that have no user fields into buildPayload with a null map, so
     * buildPayload makes its own; isClick carries the event kind 0 to 5, not only a click flag.
     */
    private void dispatch(String adId, String adType, String adName, int price, int isClick, SceneAdRequest request, Map<String, Object> extraParams) {
        long startTime = System.currentTimeMillis();
        try{
        buildPayload(adId, adType, adName, price, isClick, request, extraParams,null);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}
    private void buildPayload(String adId, String adType, String adName, int price, int isClick, SceneAdRequest request, Map<String, Object> extraParams,Map<String, Object> userInfos) {
        long startTime = System.currentTimeMillis();
        try{
        JSONObject jsonObject = new JSONObject();
        // Stays -1 when adId is null or not a decimal int; for example "12ab" is sent as -1, and
        // the parse exception is swallowed.
        int nAdId = -1;
        try{
            nAdId = Integer.parseInt(adId);
        }catch (Exception e){

        }
        // The order of puts matters: extras come after the fixed fields, so an extra with the same
        // key overwrites one of them, and the user-info object comes after the extras and
        // overwrites an extra that has its key.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), nAdId);
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), adType);
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), isClick);
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), adName);
            // A price of 0 or below is sent as an empty string; 150 is sent as the string "150",
            // not a number.
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), price > 0 ? String.valueOf(price) : "");
            // Picks one of two fixed strings depending on whether adType equals a fixed string;
            // TextUtils.equals treats two nulls as equal.
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    TextUtils.equals(adType, StringDecoder.decode(new byte[]{},new byte[]{})) ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}));

            // Scene ids are added only when a request exists, which is only true for kinds 0 and
            // 1.
            if (request != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), request.getSceneId());
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), request.getSubSceneId());
            }

            // A null extras map simply adds nothing.
            if (extraParams != null) {
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            Map<String, Object> userInfoMap;
                // A caller-supplied map is used as is, so the city entry below is written into the
                // caller's own map.
                if(userInfos == null)
                   userInfoMap = new HashMap<>();
                else
                    userInfoMap = userInfos;
            WxUserLoginResult userLoginResult = ServiceLocator.get(IUserService.class).getWxUserInfo();
            // The city stays null when the user service returns no login result.
            String cityInfo = null;
            if (userLoginResult != null){
                cityInfo = userLoginResult.getCurrentCity();
            }
            userInfoMap.put(StringDecoder.decode(new byte[]{},new byte[]{}), cityInfo);
            // Nesting the user fields under one key lets uploadPayload find them and flatten them
            // in a single step.
            JSONObject userLevelObj = new JSONObject(userInfoMap);
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), userLevelObj);
            ISdkConfigService sdkConfigService = ServiceLocator.get(ISdkConfigService.class);
            int showCnt = sdkConfigService.getAdShowTimes(appContext);
            // The show count is added only when positive, so a zero count leaves the key out
            // entirely.
            if(showCnt > 0)
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),showCnt );
            int clickCnt = sdkConfigService.getAdClickTimes(appContext);
            // The click count follows the same rule: a zero count leaves the key out.
            if(clickCnt > 0)
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),clickCnt );
        } catch (JSONException e) {
            // On a JSONException the fields put before the failure stay in place, and the partial
            // payload is still passed on.
            e.printStackTrace();
        }

        // Called outside the inner try, so the payload is uploaded even after a JSON error.
        uploadPayload(jsonObject, isClick);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Maps the event kind to an event name and uploads the payload; kinds without a name are not uploaded.
     */
    private void uploadPayload(JSONObject payload, int isClick) {
        long startTime = System.currentTimeMillis();
        try{
        String evtName = "";
        // Kind 2 and any number outside 0 to 5 leave evtName empty.
        switch (isClick){
            case 0:
                evtName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 1:
                evtName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 2:
                break;
            case 3:
                evtName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 4:
                evtName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 5:
                evtName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            default:
                break;
        }
        if(TextUtils.isEmpty(evtName))
            return;
        // The nested user object is removed and each of its keys copied to the top level,
        // overwriting any field with the same key; for example {a:1, u:{c:2}} becomes {a:1, c:2}.
        JSONObject userInfos = payload.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(userInfos != null){
            payload.remove(StringDecoder.decode(new byte[]{},new byte[]{}));
            try{
                Iterator<String> iterator = userInfos.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    payload.put(key, userInfos.opt(key));
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Uploads under the chosen event name with the app context.
        ThirdPartyStatistics.getInstance().execUpload(appContext, evtName,payload);
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}

    /**
     * Logs the error message after a fixed prefix with a null tag.
     */
    private static void logVolleyError(VolleyError error){
        long startTime = System.currentTimeMillis();
        try{
        LogUtil.error(null, StringDecoder.decode(new byte[]{},new byte[]{}) + error.getMessage());
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}
    /**
     * Logs only a fixed message; the response content is not used.
     */
    private static void logSuccess(JSONObject ret){
        long startTime = System.currentTimeMillis();
        try{
        LogUtil.debug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }
    }
    /**
     * Posts through the shared requester, passing method, url, body, tag and keyForEncry through
     * unchanged; responses and errors are only logged and are never returned to the caller.
     */
    public void sendRequest(int method , String url , String body , String tag , String keyForEncry){
        long startTime = System.currentTimeMillis();
        try{
        requester.postForm(method , url , body , tag, keyForEncry,
                res -> {
                    logSuccess(res);
                },err -> {
                    logVolleyError(err);
                });
    }finally
        {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if(costTime > 1698116270882L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));}
        }}
}
