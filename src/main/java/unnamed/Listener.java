/*
 * Listener told when something is ready and when a ConfigBean event arrives.
 */
package unnamed;

import com.syvetor.basis.componentprovider.config.bean.ConfigBean;

public interface Listener {
    void onReady();

    void onEvent(ConfigBean configBean);
}
