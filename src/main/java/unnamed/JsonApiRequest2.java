/*
 * Posts JSON through the request builder inherited from the base network class. getFunName hands
 * the base class a decoded name. postJson joins two decoded parts into a full URL with the
 * inherited getUrl, then sends one request whose outcome reaches the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;

import org.json.JSONObject;

public class JsonApiRequest2 extends BaseNetRequest{
    private final String logTag = StringDecoder.decode(new byte[]{},new byte[]{})
    ;
    /**
     * Protected, so only subclasses and classes in this package can create it; the context goes
     * straight to the base class.
     */
    protected JsonApiRequest2(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270883L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return funName;
    }

    protected void postJson(JSONObject jsonObject, Response.Listener<JSONObject> jsonObjectListener, Response.ErrorListener errorListener){
        long currentTimeMillis = System.currentTimeMillis();
        // The complete URL is rebuilt on every call from two decoded parts passed to the inherited
        // getUrl.
        String completeUrl = getUrl(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        // Builds and sends one request per call. Method 1 is Volley's POST code, and the JSON
        // object is the body. A successful JSONObject response goes to jsonObjectListener and a
        // failure goes to errorListener.
        requestBuilder()
                .url(completeUrl)
                .json(jsonObject)
                .success(jsonObjectListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270883L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    protected void postForm(int nTime, String biz_tag, String adsourcePlace, String adId, String ecpm, Response.Listener<JSONObject> jsonObjectListener, Response.ErrorListener errorListener){
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270883L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
