/*
 * Receives a result tagged by callback id, as string or JSON.
 */
package unnamed;

import org.json.JSONObject;

public interface ResultCallback3 {
    void onStringResult(int callbackID, String result);

    void onJsonResult(int callbackID, JSONObject object);
}
