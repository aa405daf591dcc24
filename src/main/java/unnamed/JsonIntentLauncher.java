/*
 * Parses a JSON string and, when its tag field equals an expected value and it carries a payload
 * object, copies the payload's fields into an Intent and starts a web view activity, returning
 * true. Every other outcome returns false: an empty or different tag, a missing payload, or any
 * exception during parsing or launch. The payload's integer style picks the activity: 1 selects
 * the style-one web view, and any other value, including a missing one, selects the default.
 * Before each return, the elapsed time since entry is printed, but only when it exceeds a fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchDispatcher;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.AdPathUrlHelper;

import org.json.JSONObject;

public class JsonIntentLauncher extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String data) {
        // Taken once at entry so that every exit path below measures the same interval.
        long startTime = System.currentTimeMillis();
        try {
            // A malformed string makes this constructor throw, which the catch block turns into a
            // false result.
            JSONObject jsonObject = new JSONObject(data);
            // optString yields an empty string for a missing key, so a missing tag fails the check
            // below.
            String tag = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject yields null when the key is missing or its value is not an object.
            JSONObject payload = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(tag) && tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (payload != null) {
                    // optInt defaults to 0, so a payload without a style takes the default
                    // activity branch.
                    int style = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Kept in a local because the raw URL is stored as an extra, combined with the
                    // scene path, and passed to LaunchDispatcher.
                    String requestUrl = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl);
                    // Where optBoolean is given a second argument, that value is used when the key
                    // is absent; some flags default to true and others to false.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    // Scene and source are read once and used both as separate extras and as the
                    // SceneAdPath for the URL below.
                    String adScene = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String adSource = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adScene);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
                    // The resulting URL goes in its own extra, alongside the unmodified requestUrl
                    // stored earlier.
                    String adPathUrl = AdPathUrlHelper.addAdPathToUrl(requestUrl, new SceneAdPath(adScene, adSource));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPathUrl);
                    // A Context that is not an Activity cannot start an activity without
                    // FLAG_ACTIVITY_NEW_TASK, and the caller's context type is not checked here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // optBoolean without a default yields false when the key is absent.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // These run after the explicit extras, so they see an Intent that already
                    // holds every field set above.
                    LaunchDispatcher.putExtrasFromJson(intent, payload);
                    LaunchDispatcher.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl);
                    // Style 1 also forces two extra flags to false; other styles leave them unset.
                    if (style == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.setClass(context, CommonWebViewActivity.class);
                    }
                    // A launch failure here is caught below, so the method then returns false
                    // instead of true.
                    context.startActivity(intent);
                    // The elapsed time is printed only when it exceeds the constant; the same
                    // check repeats before each return.
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270498L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // Reached when the tag matched but no payload object was present.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270498L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Reached when the tag was empty or differed from the expected value.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270498L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (Exception e) {
            // Any exception, from JSON parsing through startActivity, is logged and reported as
            // not handled.
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270498L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
