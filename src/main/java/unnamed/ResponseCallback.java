/*
 * Receives either a parsed JSON body or a failure code with its message.
 */
package unnamed;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(JSONObject jsonObject);
    void onFailure(int code, String message);
}
