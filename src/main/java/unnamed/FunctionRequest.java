/*
 * Sends small JSON payloads to a server endpoint through the shared RequestBuilder. Each send
 * method puts two fields into a JSONObject and builds its address with getUrl. getUrl combines
 * getServerHost, getFunName and a command string through DeviceInfoUtils.buildSignature. The host
 * is chosen from the net mode reported by IModuleSceneAdService. Responses and errors arrive in
 * listeners that read nothing from them, so sending is fire-and-forget and callers get no result
 * back.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.RequestBuilder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionRequest extends BaseNetRequest{

    /**
     * Protected, so instances come only from this package or from subclasses; the base class keeps
     * the context as mContext, which the request builder uses.
     */
    protected FunctionRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the function segment that getUrl passes to DeviceInfoUtils.buildSignature, between
     * the host and the command; the value is a fixed decoded string.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String val = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1698116270583L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return val;
    }

    /**
     * Sends str under one field together with a fixed numeric field of 2. The method returns as
     * soon as send() is issued, and the outcome reaches only the listeners below.
     */
    public void sendData(String str){
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 2);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL comes from getUrl with this method's own command string; method code 1 is the
        // value Volley uses for POST.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((RequestBuilder) RequestBuilder.with(mContext).url(url).
                body(params).method(1).onSuccess(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                // The response is cast to JSONObject, so a body of any other type ends in a
                // ClassCastException here.
                handleResponse((JSONObject) response);
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1698116270582L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Receives the parsed response but reads no field from it.
            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1698116270582L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }).onError(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1698116270582L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }).build()).send();
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1698116270583L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Follows the same flow as sendData, except the numeric field holds whatever
     * EventReporter2.selectKey returns for action, and the command string for the URL is its own.
     */
    public void sendTypedData(String str, int action){
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    EventReporter2.selectKey(action));
            params.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ((RequestBuilder) RequestBuilder.with(mContext).url(url).
                body(params).method(1).onSuccess(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1698116270583L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1698116270583L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }).onError(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1698116270582L) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        }).build()).send();
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1698116270583L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The host is looked up on every call, so a change of net mode takes effect on the next
     * request that is built.
     */
    @Override
    protected String getUrl(String command) {
        long startTime = System.currentTimeMillis();
        String url = DeviceInfoUtils.buildSignature(getServerHost(), getFunName(),
                command);
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1698116270583L) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return url;
    }

    /**
     * Picks between two fixed hosts by the net mode of the IModuleSceneAdService found through
     * ServiceLocator: mode 0 selects the first host, and any other value selects the second.
     */
    private String getServerHost(){
        long startTime = System.currentTimeMillis();
        if(ServiceLocator.get( IModuleSceneAdService.class).getNetMode() == 0){
            String val = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1698116270583L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return val;
        }else{
            String val = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1698116270583L) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return val;
        }
    }
}
