/*
 * Handles a JSON action from a page's withdraw button by opening the withdraw screen. canHandle
 * parses the text, compares one field with a decoded literal and, on a match, launches the
 * activity through the ISupportService found by ServiceLocator. It returns true only when that
 * launch was reached without throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 点击页面的提现按钮跳转处理
 */
public class WithdrawRedirectHandler extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonText) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jsomObj = new JSONObject(jsonText);
            // optString gives an empty string when the key is absent, and the empty check below
            // rejects that case.
            String openUrl = jsomObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(openUrl) && openUrl.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ServiceLocator.get(ISupportService.class).launchWithdrawActivity(context);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270498L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
