/*
 * A static logging front end over android.util.Log, switched by one shared static flag that
 * setEnabled writes and getEnabled reads. The debug, error and debugException calls log only while
 * the flag is on. The info, verbose and errorException calls reach tagged methods that emit
 * nothing. Each untagged method passes a decoded default tag to its tagged partner, where buildTag
 * adds a prefix and then the caller's file and line, which findCallerElement finds by walking the
 * current thread's stack. The toast methods show a toast when enabled and then go through
 * errorWithTag.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastUtils;

public final class ContentSdkLog {


    /**
     * The constructor throws, so even a reflective call cannot create an instance, and the class
     * is only used through its static members.
     */
    private ContentSdkLog() {
        throw new RuntimeException(ContentSdkLog.class.getSimpleName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Starts false, so nothing is logged and no toast shows until setEnabled(true) is called.
     */
    private static boolean enabled;
    /**
     * The flag gates debugWithTag, errorWithTag, debugExceptionWithTag and the toast methods at
     * the moment each is called.
     */
    public static void setEnabled(boolean enabled) {

        // Every method brackets its body with two wall-clock readings and prints the difference
        // only when it exceeds the fixed constant.
        long startTime = System.currentTimeMillis();

        ContentSdkLog.enabled = enabled;

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    public static boolean getEnabled() {

        long startTime = System.currentTimeMillis();

        boolean m = ContentSdkLog.enabled;

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return m;
    }



    /**
     * The default tag still passes through buildTag, so the caller's file and line are appended to
     * it as well.
     */
    public static void debug(String message) {

        long startTime = System.currentTimeMillis();

		debugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    public static void debugWithTag(String tag, String message) {

        long startTime = System.currentTimeMillis();

		// Returning early when disabled skips buildTag and its stack walk, so disabled calls cost
		// little; the timing check runs on this path too.
		if (!enabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        // buildTag runs on every enabled call. Its stack walk reports the code that called into
        // this class, because the debug wrapper frame also belongs to ContentSdkLog.
        Log.d(buildTag(tag), message);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    public static void error(String message) {

        long startTime = System.currentTimeMillis();

		errorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    public static void errorWithTag(String tag, String message) {

        long startTime = System.currentTimeMillis();

		// The same gating as debugWithTag, but output goes to Log.e.
		if (!enabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        Log.e(buildTag(tag), message);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    public static void debugException(Throwable tr) {

        long startTime = System.currentTimeMillis();

		debugExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), tr);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    /**
     * tr must not be null, because getMessage is called on it once logging is enabled.
     */
    public static void debugExceptionWithTag(String tag, Throwable tr) {

        long startTime = System.currentTimeMillis();

		if (!enabled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return;
        }
        // A null or empty message makes this print the stack trace to standard error and ignore
        // the tag. Otherwise only the message is logged at error level, without the trace.
        if (TextUtils.isEmpty(tr.getMessage())) {
            tr.printStackTrace();
        } else {
            Log.e(buildTag(tag), tr.getMessage());
        }

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    /**
     * infoWithTag emits nothing, so this produces no output whatever the flag says.
     */
    public static void info(String message) {

        long startTime = System.currentTimeMillis();

		infoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    // Info-level output is disabled; nothing is logged.
    public static void infoWithTag(String tag, String message) {

        long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }



    /**
     * verboseWithTag emits nothing, so this produces no output whatever the flag says.
     */
    public static void verbose(String message) {

        long startTime = System.currentTimeMillis();

		verboseWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    // Verbose-level output is disabled; nothing is logged.
    public static void verboseWithTag(String tag, String msg) {

        long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    /**
     * errorExceptionWithTag emits nothing, so an exception passed here is not logged at any level.
     */
    public static void errorException(Throwable tr) {

        long startTime = System.currentTimeMillis();

		errorExceptionWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), tr);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    // Exception output at error level is disabled; nothing is logged.
    public static void errorExceptionWithTag(String tag, Throwable tr) {

        long startTime = System.currentTimeMillis();

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    /**
     * The toast depends on the flag. The errorWithTag call is unconditional but returns at once
     * when disabled, so a disabled call produces nothing, and an enabled one shows a toast and
     * writes an error log.
     */
    public static void showToastWithTag(String tag, String msg) {

        long startTime = System.currentTimeMillis();

		if (enabled) {
            // AdCoreContext must already hold a context when logging is enabled, because the toast
            // needs one.
            ToastUtils.show(AdCoreContext.getContext(), msg);
        }
        errorWithTag(tag, msg);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    /**
     * The same as showToastWithTag, except that the log line uses the decoded default tag.
     */
    public static void showToast(String msg) {

        long startTime = System.currentTimeMillis();

		if (enabled) {
            ToastUtils.show(AdCoreContext.getContext(), msg);
        }
        errorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
    }

    private static String buildTag(String tag) {

        long startTime = System.currentTimeMillis();

		// A null or empty tag is replaced by the decoded default tag. Any other tag gets the
		// decoded prefix and separator in front of it, unless it already starts with the checked
		// prefix.
		if (tag == null || tag.length() == 0) {
            tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (!tag.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = StringDecoder.decode(new byte[]{}, new byte[]{}).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(tag);
            }
        }

        // Append the caller's source file and line number.
        StackTraceElement caller = findCallerElement();
        // When no caller frame is found, the tag is returned without a location. Otherwise the
        // file name and line number are appended between decoded separators.
        if (caller != null) {
            tag = tag.concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(caller.getFileName()).concat(StringDecoder.decode(new byte[]{}, new byte[]{})).concat(String.valueOf(caller.getLineNumber())).concat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            return tag;
    }

    // Returns the first stack frame outside this class after frames of this class.
    private static StackTraceElement findCallerElement() {

        long startTime = System.currentTimeMillis();

		// check records whether the previous frame belonged to this class, so a frame is returned
		// only at a switch from this class to another.
		boolean check = false;
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        String cname = ContentSdkLog.class.getName();
        for (StackTraceElement e : traces) {
            // In a trace such as getStackTrace, findCallerElement, buildTag, debugWithTag,
            // Feed.load, the first frame has check false and is skipped. The ContentSdkLog frames
            // set check true, and Feed.load, with check true and now false, is returned.
            boolean now = e.getClassName().equals(cname);
            if (check && !now) {

                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1698116276711L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
                    }
                    return e;
            }
            // Copying now into check means that frames before the first ContentSdkLog frame, such
            // as the getStackTrace frame, can never be returned.
            check = now;
        }

            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698116276711L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) );
            }
            // Reached when no frame outside this class follows a frame of this class; buildTag
            // then leaves the tag without a location.
            return null;
    }
}
