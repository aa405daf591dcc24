/*
 * Parses a JSON message and, when its type field matches one fixed value and it carries a content
 * object, opens a general dialog through the ISupportService found by ServiceLocator. The dialog
 * gets a mode id, an image URL and a SceneAdPath built from the permission and privacy URLs.
 * canHandle returns true only when that launch call returns without throwing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class CsjDialogHandler extends AbstractChainHandler{
    @Override
    public boolean canHandle(Context context, String json) {
        long startTime = System.currentTimeMillis();
        boolean handled = false;
        try{
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString gives an empty string for a missing key, so a message with no type field
            // skips the branch and returns false.
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                JSONObject content = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optJSONObject returns null when content is missing or is not an object, which
                // leaves handled false.
                if(content != null){
                    // A missing mode key yields 0 from optInt rather than failing.
                    int modeId = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String image_url = content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String permission_url = content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String privacy_url = content.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath adPath = new SceneAdPath(permission_url, privacy_url);
                    ServiceLocator.locate(ISupportService.class).LaunchGeneralDialog(context, modeId, image_url, adPath);
                    // This is set only after LaunchGeneralDialog returns, so an exception from the
                    // service leaves the result false.
                    handled = true;
                }
            }
        }catch (Exception e){
            // Malformed JSON or any other failure is printed and swallowed, and the method returns
            // false.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // The line prints only when the elapsed milliseconds exceed this fixed constant.
        if (elapsed > 1698116270498l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
