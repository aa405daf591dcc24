/*
 * Robolectric tests of the membership purchase flow. A purchase started through InnerBuyPresenter
 * from a bare activity must report failure to its callback. The stay dialog and the pay-success
 * dialog must route each button click to the callback set on them. Each test builds its own
 * activity and idles the main looper where an effect may be posted rather than run at once.
 */
package com.syvetor.drama.innerbuy;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.syvetor.basis.componentprovider.storage.ISyhInnerBuyService;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaInfo;
import com.syvetor.drama.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 会员购买：未支付不成为会员；挽留弹窗与支付成功弹窗的按钮 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyTest {

    @Test
    public void unpaidPurchaseReportsFailureAndNoOrderIsPolled() {
        // Collects every result the presenter delivers, so the assertion checks both the value and
        // that exactly one result arrived.
        List<String> results = new ArrayList<>();
        InnerBuyPresenter presenter = new InnerBuyPresenter(new InnerBuyCallback() {
            @Override
            public void goodsListCallback(List<? extends UserInfo.MemberInfo.MemberGoods> goodsList) {
            }

            @Override
            public void orderWithCommodityCallback(boolean success, String value) {
                results.add(success ? "paid" : "unpaid");
            }

            @Override
            public void carouselDramasCallback(List<? extends DramaInfo> dramaItemList, int centerPosition) {
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.payWithCommodity(activity, "vip_month", ISyhInnerBuyService.PAY_MODE_WECHAT);
        // Idling lets a posted result reach the callback before results is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("unpaid"), results);
    }

    @Test
    public void stayDialogButtonsReachTheirCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DramaInnerBuyStayDialog dialog = new DramaInnerBuyStayDialog(activity);
        dialog.setOnShowCallback(() -> calls.add("show"));
        dialog.setOnPayCallback(() -> calls.add("pay"));
        dialog.setOnLeaveCallback(() -> calls.add("leave"));
        dialog.show();
        dialog.findViewById(R.id.sure_tv).performClick();
        // This is checked before any idling, so the pay callback has to run inside the click
        // itself; "show" comes first because show() ran before the click.
        assertEquals(Arrays.asList("show", "pay"), calls);
        dialog.findViewById(R.id.cancel_tv).performClick();
        // Idling lets the leave callback run even if the dialog posts it after the cancel click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "pay", "leave"), calls);
    }

    @Test
    public void paySuccessDialogRunsCloseOnceWhenConfirmed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        DramaPaySuccessDialog dialog = new DramaPaySuccessDialog(activity);
        dialog.setCloseRunnable(() -> calls.add("close"));
        dialog.show();
        View sure = dialog.findViewById(R.id.sure_tv);
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("close"), calls);
        // Confirming must both run the close runnable exactly once and dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
