/*
 * Builds JSON POST requests on top of the base network request, using URLs from getUrl.
 * sendMessage puts one message string under a single key. sendTimedEvent sends an event code, a
 * timestamp and a probability to the path held in requestUrl. Both pass results to the caller's
 * Volley listeners. Key names, paths and the log tag come from StringDecoder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;

import org.json.JSONObject;

public class ApiRequest extends BaseNetRequest {
	private static final String LOG_TAG = StringDecoder.decode(new byte[] {},
            new byte[] {});
	private final static String requestUrl = StringDecoder.decode(new byte[] {},
            new byte[] {});
	
	protected ApiRequest(Context context) {
		super(context);
	}

	@Override
	protected String getFunName() {
        // The elapsed-time check only prints when the measured decode time exceeds the fixed
        // threshold; otherwise the decoded name is returned unchanged.
        long currTimestamp=System.currentTimeMillis();
        String  result= StringDecoder.decode(new byte[] {},
                new byte[] {});
        long time = System.currentTimeMillis() - currTimestamp;
        if (time > 1698116270102L){
            System.out.println(time+ StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
	}
	
	void sendMessage(String message, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currTimestamp=System.currentTimeMillis();
        // The path here is decoded on every call, unlike sendTimedEvent, which reuses the static
        // requestUrl.
        String url = getUrl(StringDecoder.decode(new byte[] {},
                new byte[] {}));
		try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[] {},
                    new byte[] {}), message);
			// Responses and errors reach the caller only through listener and errorListener; this
			// method itself returns nothing.
			requestBuilder().setUrl(url)
							.setBody(params)
							.setListener(listener)
							.setErrorListener(errorListener)
							.setMethod(Request.Method.POST)
							.build().execute();
        } catch (Exception e) {
			// An exception while building the body or the request is logged and swallowed, so the
			// caller gets no exception.
			LogUtil.logError(LOG_TAG, e);
        }
        long time = System.currentTimeMillis() - currTimestamp;
        if (time > 1698116270102L){
            System.out.println(time+ StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
	}

	/**
	 * timeStamp and probability are put into the body as given, with no range check or unit
	 * conversion here.
	 */
	void sendTimedEvent(long timeStamp, int eventCode, int probability,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currTimestamp=System.currentTimeMillis();
        String url = getUrl(requestUrl);
		try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[] {},
                    new byte[] {}), eventCode);
            params.put(StringDecoder.decode(new byte[] {},
                    new byte[] {}), timeStamp);
            params.put(StringDecoder.decode(new byte[] {},
                    new byte[] {}), probability);
			requestBuilder().setUrl(url)
							.setBody(params)
							.setListener(listener)
							.setErrorListener(errorListener)
							.setMethod(Request.Method.POST)
							.build().execute();
        } catch (Exception e) {
            LogUtil.logError(LOG_TAG, e);
			// Unlike sendMessage, this path also prints the stack trace after logging.
			e.printStackTrace();
        }
        long time = System.currentTimeMillis() - currTimestamp;
        if (time > 1698116270102L){
            System.out.println(time+ StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
	}
	
}
