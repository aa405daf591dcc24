/*
 * Callback receiving a single JSONObject result.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResultCallback {
	public void onJsonResult(JSONObject result);
}
