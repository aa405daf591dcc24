/*
 * Contract for a view that shows a profit reminder from a ProfitRemindModel and reports confirm,
 * cancel and result through RemindListener, plus dismissing, a showing check and cache clearing.
 */
package unnamed;

import com.bytedance.ug.sdk.luckycat.api.model.ProfitRemindModel;

public interface ProfitRemindView {

    interface RemindListener {
        void onConfirm();

        void onCancel();

        void onResult(boolean success);
    }

    void showRemind(ProfitRemindModel remindModel, RemindListener remindListener);

    void dismissRemind();

    boolean isRemindShowing();

    void clearRemindCache();
}
