/*
 * Sends a main_tab_click statistics event with the tapped tab's position.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面底部标签的点击埋点。
 */
public class TabClickTracker {

    public static void onTabClick(int position) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("tab_position", position);
        } catch (JSONException ignored) {
        }
        ComponentProvider.getInstance().getProvider().getStatisticsProvider().onEvent("main_tab_click", properties);
    }
}
