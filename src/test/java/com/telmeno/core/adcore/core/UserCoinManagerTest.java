/*
 * Drives UserCoinManager through the default EventBus by posting account events of several types
 * and logging which CoinCallback method each one reaches. The callback writes one tagged string
 * per call into a shared list, so a single equality check proves both the routing and the call
 * order. The manager is built before any post and is unregistered at the end.
 */
package com.telmeno.core.adcore.core;

import com.syvetor.basis.utils.AppRestart;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * UserCoinManager 按账号事件的类型把金币变化交给页面：2 整份信息，12 奖励与余额，22 先刷新用户信息再给余额，
 * 13 金币文本，23 停止接收事件。
 */
@RunWith(RobolectricTestRunner.class)
public class UserCoinManagerTest {

    /**
     * Shared log of callback calls. Its order is what the test asserts.
     */
    private final List<String> calls = new ArrayList<>();

    private final CoinCallback callback = new CoinCallback() {
        @Override
        public void addCoin(UserInfoBean userInfo) {
            // Tags the full-info path with the total coin count, so type 2 with a balance of 100
            // logs as "info 100".
            calls.add("info " + userInfo.getUserCoin());
        }

        @Override
        public void addCoin(int coin) {
            calls.add("int " + coin);
        }

        @Override
        public void addCoin(String coin) {
            calls.add("text " + coin);
        }

        @Override
        public void fetchUserInfo() {
            calls.add("fetch");
        }

        @Override
        public void unregisterFromEvents() {
            calls.add("unregister");
        }
    };

    @Before
    public void setUp() throws Exception {
        AppRestart.dropProcessMemory();
    }

    /**
     * Sets the two private coin fields directly by reflection. The first argument is the balance
     * and the second the reward, matching how type 12 reports them.
     */
    private static UserInfoBean coins(int userCoin, int awardCoin) {
        UserInfoBean bean = new UserInfoBean();
        ReflectionHelpers.setField(bean, "userCoin", userCoin);
        ReflectionHelpers.setField(bean, "awardCoin", awardCoin);
        return bean;
    }

    @Test
    public void accountEventsReachThePageByType() {
        UserCoinManager manager = new UserCoinManager(RuntimeEnvironment.getApplication(), callback);

        EventBus.getDefault().post(new AccountEvent(2, coins(100, 0)));
        EventBus.getDefault().post(new AccountEvent(12, coins(120, 20)));
        EventBus.getDefault().post(new AccountEvent(22, coins(150, 30)));
        EventBus.getDefault().post(new AccountEvent(13, "160"));
        EventBus.getDefault().post(new AccountEvent(7, coins(1, 1)));
        EventBus.getDefault().post(new AccountEvent(23, null));

        // Trace: type 12 with (120, 20) gives the reward 20 and then the balance 120. Type 22 asks
        // for a fetch first and then gives 150. Type 7 adds nothing. Type 23 ends with unregister.
        assertEquals(List.of("info 100", "int 20", "int 120", "fetch", "int 150", "text 160", "unregister"), calls);
        // The default bus is process-wide, so the manager is unregistered explicitly before the
        // test ends.
        manager.unregisterFromEvents();
    }
}
