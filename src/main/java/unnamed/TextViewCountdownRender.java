/*
 * Renders a countdown on the updater's TextView: positive seconds show as text, and anything else
 * hides the view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * 把剩余秒数写到文本上，倒计时结束后隐藏
 */
public class TextViewCountdownRender extends CountdownTextUpdater {

    public TextViewCountdownRender(TextView view) {
        super(view);
    }

    @Override
    public void render(int remainTime) {
        TextView tv = getTextView();
        // With no TextView available, nothing is rendered.
        if (tv == null) {
            return;
        }
        if (remainTime > 0) {
            // For example, 5 shows as "5s"; 0 or a negative value hides the view.
            tv.setText(remainTime + "s");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
