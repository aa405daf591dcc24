/*
 * Checks WeChat pay through WxPayHelper in both device states. Without WeChat, the launch leaves
 * result code 3 in the WxPayManager result holder and never reports 0 to the callback. With
 * LoginTest's fake WeChat package, a success answer routed through WXPayEntryActivity reaches the
 * callback as code 0. parseResp is checked as a plain mapping from SDK error codes to result
 * codes, and the VIP daily-gift checks call VipGiftUtils alone. setUp clears process memory and
 * the manager's pay callback, so no earlier launch's callback receives this test's answers.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.AppRestart;
import com.syvetor.drama.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 微信支付（WxPayHelper）：支付请求交给微信 SDK；本机没有微信，支付答"未支付"（结果码 3）；装上微信时，
 * 微信的答复经回调页 WXPayEntryActivity 交给付款的一方。
 * 会员每日礼包（VipGiftUtils）：按档位、阶段与当天领取的天数、次数判断能否领取。
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() throws Exception {
        AppRestart.dropProcessMemory();
        WxPayManager.getInstance().setPayCallback(null);
    }

    @Test
    public void payRequestAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> told = new ArrayList<>();

        WxPayHelper.launchPay(activity, params(), (code, message) -> told.add(code));

        // Read straight from the holder's private field, since the test does not require the
        // callback to be called on this path.
        Pair<Integer, String> result = ReflectionHelpers.getField(WxPayManager.getInstance().getResultHolder(), "result");
        assertEquals(Integer.valueOf(3), result.first);
        assertFalse(told.contains(0));
    }

    @Test
    public void wechatsPayAnswerReachesThePayerThroughItsEntryActivity() throws Exception {
        LoginTest.installWechat();
        List<Integer> told = new ArrayList<>();
        WxPayHelper.launchPay(Robolectric.buildActivity(Activity.class).setup().get(), params(), (code, message) -> told.add(code));

        // Reuses LoginTest's intent builder with the pay entry page as the target; errCode 0 is
        // the SDK's success code.
        Robolectric.buildActivity(WXPayEntryActivity.class, LoginTest.wechatAnswer(resp(0), WXPayEntryActivity.class)).create();

        // Exactly one call, with 0, so the launch itself must not have reported anything before
        // the answer.
        assertEquals(List.of(0), told);
    }

    @Test
    public void wechatPayAnswersMapToResultCodes() {
        // The mapping traced: 0 gives 0, -2 gives 1, -1 gives 2, and -5 gives 3, the same code the
        // uninstalled case leaves.
        assertEquals(Integer.valueOf(0), WxPayHelper.parseResp(resp(0)).first);
        assertEquals(Integer.valueOf(1), WxPayHelper.parseResp(resp(-2)).first);
        assertEquals(Integer.valueOf(2), WxPayHelper.parseResp(resp(-1)).first);
        assertEquals(Integer.valueOf(3), WxPayHelper.parseResp(resp(-5)).first);
    }

    /**
     * The values only need to make up a complete request; none of them is checked by these tests.
     */
    private static WxPayParams params() {
        WxPayParams params = new WxPayParams();
        params.appId = "wx-app";
        params.partnerId = "partner";
        params.prepayId = "prepay";
        params.packageValue = "Sign=WXPay";
        params.nonceStr = "nonce";
        params.timeStamp = "1700000000";
        params.sign = "sign";
        return params;
    }

    private static PayResp resp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void dailyGiftIsNotClaimableWithoutAGiftConfig() {
        // With no gift config in place, the claim is refused even with the flag true.
        assertFalse(VipGiftUtils.claimDailyReward(true));
    }

    @Test
    public void dailyGiftEligibilityFollowsLevelAndStage() {
        // 档位 0：阶段 0 要第 2 天起且当天第 2 次起，阶段 1 要第 2 天起的第 1 次，阶段 2 要第 2 天起
        assertTrue(VipGiftUtils.isRewardEligible(0, 0, 2, 2));
        // Same level, stage and day as the line above but one claim fewer today, so stage 0's
        // second-claim rule is what fails.
        assertFalse(VipGiftUtils.isRewardEligible(0, 0, 2, 1));
        assertTrue(VipGiftUtils.isRewardEligible(0, 1, 3, 1));
        // Day 1 fails stage 1 of level 0, even on the first claim.
        assertFalse(VipGiftUtils.isRewardEligible(0, 1, 1, 1));
        assertTrue(VipGiftUtils.isRewardEligible(0, 2, 2, 5));
        // 档位 1：第 1 天
        assertTrue(VipGiftUtils.isRewardEligible(1, 0, 1, 2));
        assertTrue(VipGiftUtils.isRewardEligible(1, 1, 1, 1));
        // At level 1, stage 1 allows only the first claim of the day.
        assertFalse(VipGiftUtils.isRewardEligible(1, 1, 1, 2));
        assertTrue(VipGiftUtils.isRewardEligible(1, 2, 1, 9));
        // Level 1 is bound to day 1, so day 2 fails even for a first claim.
        assertFalse(VipGiftUtils.isRewardEligible(1, 2, 2, 1));
        // 档位 2：不看天数
        assertTrue(VipGiftUtils.isRewardEligible(2, 0, 5, 2));
        assertTrue(VipGiftUtils.isRewardEligible(2, 1, 5, 1));
        assertTrue(VipGiftUtils.isRewardEligible(2, 2, 1, 1));
        // Level 3 is refused even with days and claims that pass at level 2.
        assertFalse(VipGiftUtils.isRewardEligible(3, 0, 5, 5));
    }
}
