/*
 * Classifies the running app by its distribution channel, its product code and the device maker.
 * The channel comes from ChannelReader.getChannel(context) and is compared for exact equality
 * against fixed values. Those values are decoded once at class load for the fields and the list,
 * and again on every call inside the method bodies. isBlockedChannel chains the block list and
 * five vendor lists. isCompatibleDevice combines the product code, a stored settings flag, vendor
 * B list membership and the manufacturer. Every member is static, and the only collection is
 * filled in the static initializer and not changed afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ChannelFilter {

    /**
     * Decoded once when the class initializes and compared by the three is...Channel methods
     * below; primaryChannel is also the second entry of buildChannelList.
     */
    public static final String primaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tertiaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the twelve channel values added by the static block below; it is private and never
     * modified elsewhere, so isBlockedChannel's contains call is its only reader.
     */
    private static final List<String> blockedChannels = new ArrayList<>();
    static {
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls equals on the returned channel, so the channel must be non-null here, whereas the two
     * methods below put the constant first and simply return false for a null channel.
     */
    public static boolean isPrimaryChannel(Context context) {
        return ChannelReader.getChannel(context).equals(primaryChannel);
    }

    public static boolean isSecondaryChannel(Context context) {
        return secondaryChannel.equals(ChannelReader.getChannel(context));
    }

    public static boolean isTertiaryChannel(Context context) {
        return tertiaryChannel.equals(ChannelReader.getChannel(context));
    }

    /**
     * Checks run in the order list, A, B, C, E, D and stop at the first hit. Each vendor method
     * re-reads the channel and logs only on its own match. For example, a channel absent from the
     * list and from A but listed under B produces one log line from B, and C, E and D never run.
     */
    public static boolean isBlockedChannel(Context context) {
        // List.contains compares with equals, so only exact, case-sensitive channel strings count
        // as blocked.
        if (blockedChannels.contains(ChannelReader.getChannel(context))) {
            return true;
        }

        if (isBlockedVendorA(context)) {
            return true;
        }

        if (isBlockedVendorB(context)) {
            return true;
        }

        if (isBlockedVendorC(context)) {
            return true;
        }

        if (isBlockedVendorE(context)) {
            return true;
        }

        if (isBlockedVendorD(context)) {
            return true;
        }

        return false;
    }

    /**
     * Compares the channel with eight values that are decoded again on every call, and the channel
     * must be non-null. On a match it logs a tag and a message ending with the channel, then
     * returns true. The methods for B through E follow the same pattern, each with its own eight
     * values.
     */
    public static boolean isBlockedVendorA(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Besides isBlockedChannel, isCompatibleDevice also calls this method and needs it to return
     * true, so one channel match here both blocks the channel and satisfies that compatibility
     * condition.
     */
    public static boolean isBlockedVendorB(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isBlockedVendorC(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isBlockedVendorD(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    public static boolean isBlockedVendorE(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            return true;
        }
        return false;
    }

    /**
     * Looks up AppConstants.productCode through seven equality tests checked in order and returns
     * the value paired with the first test that matches, or the fallback at the end. For example,
     * a code equal to the third tested value returns the third paired value and skips the
     * remaining tests. A null code matches nothing, because the decoded value is the receiver of
     * equals.
     */
    public static String mapChannelName(Context context) {
        String configValue = AppConstants.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Runs the same ordered seven-branch lookup on productCode as mapChannelName, with its own
     * decoded pairs and fallback, and needs no Context.
     */
    public static String getBuildChannelName() {
        String configValue = AppConstants.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Result is true only when all four conditions hold: a mainstream product code, the settings
     * flag, a vendor B channel and the expected manufacturer.
     */
    public static boolean isCompatibleDevice(Context context) {
        // Read once and reused for both the log and the result, whereas the other three checks are
        // evaluated twice.
        boolean isCompatible = AppSettings.getInstance().isFlagSet();
        // String concatenation evaluates all four checks for the log. The return line then
        // evaluates them again with short-circuit &&, so a vendor B match can be logged twice, and
        // the return stops at the first false condition.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isMainstreamChannel() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isCompatible +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isBlockedVendorB(context) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch());
        return isMainstreamChannel() && isCompatible && isBlockedVendorB(context) && isManufacturerMatch();
    }

    /**
     * Returns true when productCode equals one of four decoded values, tested in order; a null or
     * any other code falls through to false.
     */
    public static boolean isMainstreamChannel() {
        String configValue = AppConstants.productCode;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(configValue)) {
            return true;
        }
        return false;
    }

    /**
     * Requires an exact, case-sensitive match against Build.MANUFACTURER as reported by the
     * device, so a maker name that differs only in letter case does not match.
     */
    public static boolean isManufacturerMatch() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Builds a new two-element list on each call: first the name from mapChannelName for the
     * application context, then primaryChannel. Because the list is fresh, callers may change it
     * without affecting this class or later calls.
     */
    public static List<String> buildChannelList() {
        List<String> list = new ArrayList<>();
        list.add(mapChannelName(AppHelper.getApplication()));
        list.add(primaryChannel);
        return list;
    }
}
