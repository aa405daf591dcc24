/*
 * Decides whether a JSON parameter string belongs to this chain handler. It reads one key and
 * compares its value with an expected constant. On a match it launches the activity class
 * registered in AdCoreContext and reports true; otherwise it reports false. Elapsed time is
 * measured around the whole check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONObject;

public class DeepLinkHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(Context context, String param) {
         long startTime = System.currentTimeMillis();
         try {
             try {
                 // Malformed JSON throws here and drops into the empty catch, which ends in false.
                 JSONObject jsonObject = new JSONObject(param);
                 String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                 if (!TextUtils.isEmpty(value) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                     if (AdCoreContext.getInstance() != null && AdCoreContext.getInstance().getActivityClass() != null) {
                         Intent intent = new Intent(context, AdCoreContext.getInstance().getActivityClass());
                         // Starting an activity from a non-Activity Context requires NEW_TASK.
                         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         context.startActivity(intent);
                     }
                     // True is returned even when no activity class is registered, so a match
                     // counts as handled although nothing is launched.
                     return true;
                 }
             } catch (Exception e) {
             }
             return false;
         }finally {
             // Timing sits in finally, so it covers both returns and the exception path.
             long endTime = System.currentTimeMillis();
             long useTime = endTime - startTime;
             if (useTime > 1698116270498l) {
                 System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
        }
    }
}
