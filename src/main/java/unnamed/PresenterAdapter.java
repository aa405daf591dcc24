/*
 * Presenter whose hooks do nothing by default: apply wraps the received RequestParams in a
 * LoginResult for onSuccess, clear calls onCancel, and load is ignored.
 */
package unnamed;

/**
 * Presenter 的适配：授权成功转为 onSuccess，取消转为 onCancel，子类只覆盖需要的回调
 */
public class PresenterAdapter implements Presenter {

    public void onSuccess(LoginResult result) {
    }

    public void onCancel() {
    }

    @Override
    public void load(String message) {
    }

    @Override
    public void apply(RequestParams requestParams) {
        onSuccess(new LoginResult(requestParams));
    }

    @Override
    public void clear() {
        onCancel();
    }
}
