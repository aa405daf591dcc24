/*
 * Callback taking a string parameter and the resulting JSON object.
 */
package unnamed;

import org.json.JSONObject;

public interface ResultCallback6 {
    void onResult(String param, JSONObject result);
}
