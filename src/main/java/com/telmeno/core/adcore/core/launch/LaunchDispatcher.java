package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.StatisticsReporter;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchDispatcher  {
    private static Method m1;
    private static Method m2;

    // optional launch handlers, resolved by reflection
    static {
        try {
            Class<?> cls = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            m1 = cls.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}),
                    Context.class, String.class);
        } catch (Exception ce) {
        }
        try {
            Class<?> cls2 = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            m2 = cls2.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}),
                    Context.class, String.class);
        } catch (Exception ce) {
        }
    }

    public static void dispatchLaunch(Context context, String str) {
        long s = System.currentTimeMillis();
        boolean handle = false;
        try {
            JSONObject jsonObject = new org.json.JSONObject(str);
            JSONObject openStr = jsonObject.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
            if(openStr != null) {
                String pvid = openStr.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                if(!TextUtils.isEmpty(pvid)){
                    AdCoreContext.setPlacementId(pvid);
                }

                String track_url =  openStr.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                StatisticsReporter.report(track_url);
                boolean launch_mainActyBack = openStr.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        false);
                if(launch_mainActyBack && AdCoreContext.getConfig() != null
                        && AdCoreContext.getConfig().getActivityClass() != null) {
                    Class<?> activityCls = AdCoreContext.getConfig().getActivityClass();
                    Intent intent = new Intent(context, activityCls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        }catch (Exception e){
        }
        try {
            if (m1 != null) {
                handle = (boolean) m1.invoke(null, context, str);
            }
        } catch (Exception e) { }

        try {
            if(!handle && m2 != null)
            {
                handle = (boolean) m2.invoke(null, context, str);
            }
        } catch (Exception e) { }
        if(!handle){
            LaunchChainHolder.launch(context, str);
        }

        long usetime = System.currentTimeMillis() - s;
        if (usetime > 1698116270497L) {
            System.out.println(usetime + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void putExtrasFromJson(Intent intent, JSONObject jsonObject) {
        long s = System.currentTimeMillis();
        if(intent != null && jsonObject != null) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        long usetime = System.currentTimeMillis() - s;
        if (usetime > 1698116270497L) {
            System.out.println(usetime + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void putExtras(Intent intent, String clickid, String pvid) {
        long s = System.currentTimeMillis();
        if(intent != null && !TextUtils.isEmpty(clickid)) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), clickid);
            if(!TextUtils.isEmpty(pvid)) {
                intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), pvid);
            }
        }
        long usetime = System.currentTimeMillis() - s;
        if (usetime > 1698116270497L) {
            System.out.println(usetime + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String buildJsonPayload(String noticeType, String extra) {
        long s = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), noticeType);
            obj.put(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}), new JSONObject(extra));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = obj.toString();
        long usetime = System.currentTimeMillis() - s;
        if (usetime > 1698116270497L) {
            System.out.println(usetime + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
