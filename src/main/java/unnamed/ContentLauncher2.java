/*
 * Acts as one handler in a chain. canHandle parses the data as JSON and claims it only when a
 * decoded type field equals a decoded expected value. It then reads a nested extras string into
 * ContentExtras with fastjson and starts ContentActivity with the content type, id, name and
 * params as intent extras. A false result leaves the message for the other handlers; true means it
 * was taken, even when the launch itself fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.model.ContentExtras;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

public final class ContentLauncher2 extends AbstractChainHandler{

    @Override
    public boolean canHandle(Context context, String data) {
        long startTimeStamp = System.currentTimeMillis();
        try {
            ContentExtras extras;
            try {
                JSONObject remoteMessageBean = new JSONObject(data);
                String type = remoteMessageBean.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Invalid JSON, a different type and a fastjson error all return false, the errors
                // through the catch below, so the chain can try the next handler.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    return false;
                }
                extras = JSON.parseObject(remoteMessageBean.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), ContentExtras.class);
            } catch (Exception e) {
                ContentSdkLog.errorException(e);
                return false;
            }
            if (extras == null) {
                // A type match without extras still counts as handled, though nothing is launched.
                return true;
            }
            try {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.contentType);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.contentId);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.contentName);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extras.contentParams);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context, such as an application or service context.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                ContentSdkLog.errorException(e);
            }
            return true;
        } finally {
            // Runs on every return path; the elapsed time is printed only beyond the fixed
            // threshold.
            long delayTime = System.currentTimeMillis() - startTimeStamp;
            if (delayTime > 1698116270148l) {
                System.out.println(delayTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
