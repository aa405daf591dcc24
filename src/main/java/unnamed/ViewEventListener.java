/*
 * Single callback passing an event name, its View and two int values.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener {
    /**
     * 监听view 事件
     */
    void onViewEvent(String eventName, View view, int actionUp, int hasLongPressed);
}
