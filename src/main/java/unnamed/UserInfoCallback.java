package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onUserInfo(UserInfoBean info);
    void onFailure(String msg);
}
