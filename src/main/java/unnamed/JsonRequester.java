/*
 * Sends a JSON body to a URL with a Context and reports through a JsonCallback, with a second send
 * method that takes the same arguments, and exposes a map of string headers.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface JsonRequester {

    void sendJson(Context ctx, String url, JSONObject json, JsonCallback callback);

    Map<String, String> getHeaders();

    void sendJsonForResult(Context ctx, String url, JSONObject json, JsonCallback callback);
}
