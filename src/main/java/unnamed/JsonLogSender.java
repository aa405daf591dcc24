/*
 * Puts the given JSON text under one decoded key in a new JSONObject and passes it to
 * WebViewSetup.apply with false; any exception, including one thrown by apply, is swallowed, so
 * send never throws.
 */
package unnamed;

import com.syvetor.basis.utils.WebViewSetup;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class JsonLogSender {

	private final static String payloadKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	public static void send(String jsonString) {
		try {
			JSONObject payload = new JSONObject();
			payload.put(payloadKey, jsonString);
			WebViewSetup.apply(payload, false);
		} catch (Exception e) {
		}
	}

}
