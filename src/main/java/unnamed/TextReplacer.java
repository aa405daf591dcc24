/*
 * Static helpers that rewrite display text: a placeholder regex is replaced by the resolved
 * channel string, another regex by the app's label, and numeric codes are swapped for range
 * labels. The channel is worked out by resolveChannel and kept in the static cachedChannel, which
 * replaceInView and replaceInText read through it; the app label is cached the same way in
 * cachedAppName on first use. Each method times itself and prints the elapsed milliseconds only
 * when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

public class TextReplacer {
    private static String cachedAppName = null;
    /**
     * Public, so a caller may preset it; any non-empty value here is returned by resolveChannel
     * without consulting AdCoreContext.
     */
    public static String cachedChannel = null;

    /**
     * Both patterns are regular expressions, since they are passed to String.replaceAll.
     */
    public static final String placeholderPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appNamePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String labelFor15100s = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String labelFor14000s = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String labelFor15000s = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String labelForLowRange = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String labelFor17400s = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only a plain String text is rewritten; a Spanned or other CharSequence is left as is, and a
     * null view is ignored.
     */
    public static void replaceInView(TextView view) {
        long start = System.currentTimeMillis();
        if (view == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = view.getText();
        if (text instanceof String) {
            // The channel is a replaceAll replacement string, so any $ or backslash in it is
            // treated as a group reference or escape rather than literally.
            String replaced = ((String) text).replaceAll(placeholderPattern, resolveChannel());
            view.setText(replaced);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replaceInText(String text) {
        long start = System.currentTimeMillis();
        // Null or empty input is returned as the same reference.
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        String result = text.replaceAll(placeholderPattern, resolveChannel());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String resolveChannel() {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannel)) {
            String result = cachedChannel;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String adChannel = AdCoreContext.getChannel();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        String userChannel;
        // Missing params count as no user channel, which falls through to the check on
        // AdCoreContext.getChannel.
        if (AdCoreContext.getParams() != null) {
            userChannel = AdCoreContext.getParams().getUserChannel();
        } else {
            userChannel = "";
        }
        // A non-empty user channel wins; otherwise the result depends on whether the ad channel
        // equals a decoded constant, with a decoded default when it does not.
        if (!TextUtils.isEmpty(userChannel)) {
            result = userChannel;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adChannel)) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Stored even when empty, in which case the emptiness check at the top lets the next call
        // resolve again.
        cachedChannel = result;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String replaceAppName(Context context, String text) {
        long start = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // The label is looked up using the context's own package name and reused by later calls
        // while it is non-empty.
        if (TextUtils.isEmpty(cachedAppName)) {
            cachedAppName = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        String result = text.replaceAll(appNamePattern, cachedAppName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Maps a numeric code to a label by its range; other input is returned unchanged.
    public static String labelForCode(String codeStr) {
        // Blank input skips parsing; parseInt does not trim, so a value like " 14000" throws and,
        // after the stack trace, comes back unchanged. The ranges do not overlap, so branch order
        // does not matter: 14250 gives labelFor14000s, -1 gives labelForLowRange, and 1500 or -2
        // stays as given.
        long start = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(codeStr)) {
            try {
                int code = Integer.parseInt(codeStr);
                if (14000 <= code && code <= 14499) {
                    codeStr = labelFor14000s;
                } else if (15100 <= code && code <= 15999) {
                    codeStr = labelFor15100s;
                } else if (-1 <= code && code <= 1499) {
                    codeStr = labelForLowRange;
                } else if (15000 <= code && code <= 15099) {
                    codeStr = labelFor15000s;
                } else if (17400 <= code && code <= 17499) {
                    codeStr = labelFor17400s;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeStr;
    }

    public static boolean isInRange14000() {
        long start = System.currentTimeMillis();
        int code;
        try {
            String channelStr = AdCoreContext.getChannel();
            // A null or non-numeric channel makes valueOf throw NumberFormatException, which
            // returns false; the range matches the first branch of labelForCode, so 14499 gives
            // true and 14500 false.
            code = Integer.valueOf(channelStr);
        } catch (NumberFormatException e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = (14000 <= code && code <= 14499);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698116270512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
