/*
 * Immutable holder; PresenterAdapter.apply builds one around the authorized RequestParams.
 */
package unnamed;

/**
 * 登录成功的结果：授权得到的参数
 */
public class LoginResult {
    public final RequestParams params;

    public LoginResult(RequestParams params) {
        this.params = params;
    }
}
