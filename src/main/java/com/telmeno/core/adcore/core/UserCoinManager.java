/*
 * Passes account events from the default EventBus to a CoinCallback, and forwards coin and
 * user-info requests to the IUserService found through ServiceLocator. The constructor registers
 * the instance on the bus. It stays subscribed until unregisterFromEvents is called, either
 * directly or through the callback on an event of type 23. handleEvent runs on the main thread and
 * switches on the event type, casting the event data to UserInfoBean or String as each case
 * expects.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogUtil;

public class UserCoinManager{

    private IUserService userService;
    private Context context;
    private CoinCallback callback;

    public UserCoinManager(Context context, CoinCallback callback) {
        this.context = context;
        this.callback = callback;
        EventBus.getDefault().register(this);
        userService = ServiceLocator.getService(IUserService.class);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        // Events that arrive with no callback are dropped. Types not listed in the switch have no
        // effect.
        if (event == null || callback == null) {
            return;
        }
        int type = event.getType();
        LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        switch (type) {
            case 2:
                // Type 2 passes the whole bean. Type 12 passes its award coin and then its user
                // coin. Type 22 asks for a refresh before passing the user coin. Type 13 passes a
                // raw String.
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                callback.addCoin(userInfoBean);
                break;
            case 12:
                UserInfoBean userInfoBeanFetch = (UserInfoBean) event.getData();
                callback.addCoin(userInfoBeanFetch.getAwardCoin());
                callback.addCoin(userInfoBeanFetch.getUserCoin());
                break;
            case 22:
                callback.fetchUserInfo();
                UserInfoBean userInfoBeanVideoAD = (UserInfoBean) event.getData();
                callback.addCoin(userInfoBeanVideoAD.getUserCoin());
                break;
            case 13:
                String stringData = (String) event.getData();
                callback.addCoin(stringData);
                break;
            case 23:
                callback.unregisterFromEvents();
                break;
        }
    }

    public void fetchUserInfo() {
        // No result listener is given, so nothing is returned to the caller.
        userService.getUserInfoFromNet(null);
    }

    public void addCoin(int count, int adType, String extra) {
        userService.addCoin(count, adType, extra, null);
    }

    public void subtractCoin(int count, int adType, String extra) {
        userService.subtractCoin(count, adType, extra);
    }

    public void unregisterFromEvents() {
        EventBus.getDefault().unregister(this);
    }

}
