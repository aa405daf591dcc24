/*
 * Callback that receives an action name together with its JSON payload.
 */
package unnamed;

import org.json.JSONObject;

//处理json格式数据
public interface JsonEventCallback {
    void onEvent(String action, JSONObject json);
}
