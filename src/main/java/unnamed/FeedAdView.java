/*
 * Defines the contract for a feed ad view: createView and bindView build and fill it, reporting an
 * integer result through ResultReporter. The other methods receive lifecycle events with parameter
 * maps, and FeedAdListener carries failure, dismissal, display and click notices.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface FeedAdView {
    View createView(ViewGroup parent);

    void onEvent(int event, Map<String, Object> params);

    void onLoad(Map<String, Object> params);

    void onDestroy();

    void onShow(Map<String, Object> params);

    void bindView(View view, List<String> items, int width, int height, FeedAdView.ResultReporter reporter, Map<String, Object> params);

    void onClose(Map<String, Object> params);

    interface ResultReporter {
        void reportResult(int result);
    }

    interface FeedAdListener {
        void onFailed();

        void onDismissed();

        void onShowed();

        void onClicked();
    }
}
