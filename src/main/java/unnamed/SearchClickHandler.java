/*
 * handle sends the fixed event home_search_click with no parameters through the component
 * provider's statistics provider.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentProvider;

/**
 * 首页搜索框的点击埋点。
 */
public class SearchClickHandler {

    public static void handle() {
        ComponentProvider.getInstance().getProvider().getStatisticsProvider().onEvent("home_search_click", null);
    }
}
