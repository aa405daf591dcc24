/*
 * Keeps a few persisted values in one MMKV instance: a string value with the time it was last
 * written, a long count and a string label. Each accessor calls store() afresh and reads with a
 * default, so a missing key yields an empty string or 0. setValue is the only writer of the time
 * key, so getTime reflects the last setValue call. Every method wraps its work in a try/finally
 * that measures wall-clock time and prints it past a fixed threshold, even if the MMKV call
 * throws.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class CacheStore {
    /**
     * Key names are computed once, at class initialization, by StringDecoder. keyToken names the
     * MMKV instance, and the others name entries within it.
     */
    private static final String keyToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTime = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyCount = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Looks the instance up through MmkvFactory by keyToken on every call. If getMmkv throws, the
     * exception propagates after the timing block has run.
     */
    public static MMKV store() {
        long start = System.currentTimeMillis();

        MMKV mmkv;
        try {
            mmkv = MmkvFactory.getMmkv(keyToken);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return mmkv;
    }

    public static String getValue() {
        long start = System.currentTimeMillis();

        String value;
        try {
            // An empty string comes back when nothing is stored under keyValue.
            value = store().getString(keyValue, "");
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return value;
    }

    public static long getTime() {
        long start = System.currentTimeMillis();

        long time;
        try {
            // Returns 0 when setValue has never stored a time.
            time = store().getLong(keyTime, 0L);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return time;
    }

    public static void setValue(String value) {
        long start = System.currentTimeMillis();

        try {
            // The value is written before the timestamp, so if that first encode throws, the
            // stored time keeps its earlier reading. The stamp is in epoch milliseconds, taken
            // after the value write.
            store().encode(keyValue, value);
            store().encode(keyTime, System.currentTimeMillis());
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    public static long getCount() {
        long start = System.currentTimeMillis();

        long count;
        try {
            // Returns 0 when no count has been saved.
            count = store().getLong(keyCount, 0L);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return count;
    }

    public static void setCount(long count) {
        long start = System.currentTimeMillis();

        try {
            store().encode(keyCount, count);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }

    public static String getLabel() {
        long start = System.currentTimeMillis();

        String label;
        try {
            label = store().getString(keyLabel, "");
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return label;
    }

    /**
     * The parameter named count holds the label string stored under keyLabel.
     */
    public static void setLabel(String count) {
        long start = System.currentTimeMillis();

        try {
            store().encode(keyLabel, count);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116270570L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }
}
