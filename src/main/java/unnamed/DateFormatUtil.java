/*
 * Formats and parses dates with SimpleDateFormat instances cached per pattern-and-locale key. Each
 * key holds a ThreadLocal, so every thread gets its own formatter. All public methods go through
 * getFormatter, which is synchronized on the class and guards the shared formatCache map. The
 * formatting methods return an empty string when no formatter can be built or formatting throws
 * IllegalArgumentException. Two checks compare instants with fixed threshold dates parsed in
 * DEFAULT_PATTERN. Every method times itself and prints the elapsed milliseconds with a decoded
 * message whenever that value exceeds a large constant.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {

	/**
	 * Decoded once at class initialization; static initializers run in textual order, so both
	 * patterns exist before formatCache is created.
	 */
	public static final String PARSE_PATTERN = com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x94, (byte) 0xcd, (byte) 0x57, (byte) 0xe6, (byte) 0xe7, (byte) 0xa7, (byte) 0x7e, (byte) 0xa7, (byte) 0x42, (byte) 0x1, (byte) 0x1e, (byte) 0x62, (byte) 0xd3, (byte) 0x1e, (byte) 0x70, (byte) 0xd1, (byte) 0x29, (byte) 0xc2}, new byte[]{(byte) 0xd8, (byte) 0xa9, (byte) 0x3f, (byte) 0xfc, (byte) 0xf8, (byte) 0xbb, (byte) 0x4, (byte) 0xb7});
	/**
	 * Fallback used whenever a caller passes a null or empty pattern, and the pattern both
	 * threshold strings are parsed with.
	 */
	public static final String DEFAULT_PATTERN = com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0xd2, (byte) 0x3d, (byte) 0xb4, (byte) 0xb4, (byte) 0x57, (byte) 0xd1, (byte) 0xde, (byte) 0xb4, (byte) 0xe9, (byte) 0xf0, (byte) 0x73, (byte) 0x81, (byte) 0xfa, (byte) 0x85, (byte) 0x76, (byte) 0x4b, (byte) 0x50, (byte) 0xec, (byte) 0x64, (byte) 0x76, (byte) 0xea}, new byte[]{(byte) 0xb6, (byte) 0x51, (byte) 0xd0, (byte) 0xd7, (byte) 0x8a, (byte) 0xb4, (byte) 0xef, (byte) 0xd7});

	/**
	 * Returns the calling thread's formatter for this pattern and locale, or null when
	 * SimpleDateFormat rejects the pattern. The method is synchronized because formatCache is a
	 * plain HashMap shared by all threads. Each returned formatter is used only by the thread that
	 * created it.
	 */
	private static synchronized SimpleDateFormat getFormatter(final String pattern, final Locale locale){
        final long start = System.currentTimeMillis();
		// The key is the pattern concatenated with locale.toString(), or with "null" for a null
		// locale. For example, "HH:mm" with Locale.US gives "HH:mmen_US". A null locale therefore
		// gets its own entry even though it formats with the default locale.
		ThreadLocal<SimpleDateFormat> formatHolder = formatCache.get(pattern + locale);
		if(formatHolder == null){
			// A new holder whose formatter is built lazily, once per thread, on that thread's
			// first get(); pattern and locale are captured from this call.
			formatHolder = new ThreadLocal<SimpleDateFormat>() {
				// ThreadLocal calls this on a thread's first get() and keeps the result, even
				// null, for that thread.
				@Override
				protected SimpleDateFormat initialValue() {
                    final long start = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    final long used = System.currentTimeMillis() - start;
                    // Prints only when the elapsed milliseconds exceed this constant; the same
                    // check follows every timed step in this class.
                    if (used > 1698116270588L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
					return format;
				}
				// Uses the given locale, or Locale.getDefault() when locale is null. Any exception
				// from the constructor, such as IllegalArgumentException for an invalid pattern
				// letter, is swallowed and null is returned.
				protected SimpleDateFormat createFormat(){
                    final long start = System.currentTimeMillis();
					SimpleDateFormat result = null;
					try {
						result = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
					}catch(Exception e){}
                    final long used = System.currentTimeMillis() - start;
                    if (used > 1698116270588L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
					return result;
				}
			};
			// Calling get() here builds this thread's formatter at once. Only a holder that
			// produced a real formatter is cached, so an invalid pattern gets a fresh holder and a
			// new attempt on every call instead of being stored.
			if(formatHolder.get() != null){
				formatCache.put(pattern + locale, formatHolder);
			}
		}
        // For a cached holder this returns the calling thread's formatter, creating it on that
        // thread's first call. For an uncached holder it returns the null computed just above.
        final SimpleDateFormat format = formatHolder.get();
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
        return format;
	}

	/**
	 * Formats an epoch-millisecond value in the default locale; a null or empty pattern falls back
	 * to DEFAULT_PATTERN. Returns an empty string instead of throwing when the formatter is
	 * unavailable or rejects the value.
	 */
	public static String formatMillis(long millis, String pattern){
        final long start = System.currentTimeMillis();
		final SimpleDateFormat format = getFormatter(TextUtils.isEmpty(pattern)? DEFAULT_PATTERN : pattern, Locale.getDefault());
		if(format == null){
            final long used = System.currentTimeMillis() - start;
            if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
			return "";
		}
		String result = "";
		try {
			// The long is boxed to a Long, which DateFormat.format(Object) accepts as a Number of
			// milliseconds; 0 renders the epoch instant in the formatter's time zone.
			result = format.format(millis);
		}catch(IllegalArgumentException e){}
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
        return result;
	}

	/**
	 * Formats with DEFAULT_PATTERN in the default locale by delegating through the two-argument
	 * overload to formatDate(Date, String, Locale).
	 */
	public static String formatDate(Date date){
        final long start = System.currentTimeMillis();
		String result = formatDate(date, DEFAULT_PATTERN);
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
        return result;
	}

	/**
	 * Uses the default locale; a null or empty pattern is replaced with DEFAULT_PATTERN further
	 * down the chain.
	 */
	public static String formatDate(Date date, String pattern){
        final long start = System.currentTimeMillis();
		String result = formatDate(date, pattern, Locale.getDefault());
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
        return result;
	}

	/**
	 * Keeps DEFAULT_PATTERN but lets the caller pick the locale; a null locale yields a
	 * default-locale formatter cached under its own key.
	 */
	public static String formatDate(Date date, Locale locale){
        final long start = System.currentTimeMillis();
        String result = formatDate(date, DEFAULT_PATTERN, locale);
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
        return result;
	}

	/**
	 * Every other formatDate variant ends up here. Returns an empty string when the formatter
	 * cannot be created or format throws IllegalArgumentException. Only that exception is caught,
	 * so any other failure reaches the caller.
	 */
	public static String formatDate(Date date, String pattern, Locale locale){
        final long start = System.currentTimeMillis();
        String result = "";
        // Substituting before the lookup lets null, "" and DEFAULT_PATTERN share one cache entry
        // per locale.
        final String realPattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        final SimpleDateFormat format = getFormatter(realPattern, locale);
        if(format == null){
            final long used = System.currentTimeMillis() - start;
            if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
            return "";
        }
		try {
			result = format.format(date);
		}catch(IllegalArgumentException e){}
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
        return result;
	}

    /**
     * Maps pattern-plus-locale keys to per-thread formatter holders. Entries are only ever added,
     * and all access goes through the synchronized getFormatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();
	/**
	 * Returns true when date is strictly later than a fixed threshold instant. The threshold is
	 * parsed from a decoded string with DEFAULT_PATTERN on every call, and a ParseException makes
	 * the result false.
	 */
	public static boolean isAfterThreshold(Date date){
        final long start = System.currentTimeMillis();
		try {
			// Parsing uses the calling thread's cached formatter, so the threshold follows the
			// default locale and the formatter's time zone.
			final SimpleDateFormat format = getFormatter(DEFAULT_PATTERN, Locale.getDefault());
			final Date thresDate = format.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0xc0, (byte) 0xd, (byte) 0xf2, (byte) 0xf5, (byte) 0xdd, (byte) 0x3c, (byte) 0x8c, (byte) 0x8, (byte) 0x21, (byte) 0x8e, (byte) 0x72, (byte) 0x63, (byte) 0xf3, (byte) 0xd6, (byte) 0x2c, (byte) 0xa2}, new byte[]{(byte) 0xb4, (byte) 0x68, (byte) 0x9d, (byte) 0x9a, (byte) 0xb9, (byte) 0x51, (byte) 0xfc, (byte) 0x64}));
			// Date.after is strict, so a date equal to the threshold gives false.
			final boolean result = date.after(thresDate);
            final long used = System.currentTimeMillis() - start;
            if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
			return result;
		}catch(ParseException e){}
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
		return false;
	}

	/**
	 * Compares raw milliseconds against a parsed threshold and is true only when the threshold
	 * instant is strictly earlier than dateInMillis. With a threshold at T ms, T + 1 gives true,
	 * while T or anything smaller gives false. A ParseException leaves the default false.
	 */
	public static boolean isBeforeThreshold(long dateInMillis){
        final long start = System.currentTimeMillis();
        boolean result = false;
		try {
			final SimpleDateFormat format = getFormatter(DEFAULT_PATTERN, Locale.getDefault());
			final Date thresDate = format.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0xb0, (byte) 0xdd, (byte) 0x27, (byte) 0xbb, (byte) 0x14, (byte) 0xbd, (byte) 0xd4, (byte) 0x5d, (byte) 0xa6, (byte) 0x6c, (byte) 0xcf, (byte) 0x3b, (byte) 0x6e, (byte) 0x6f, (byte) 0x1e, (byte) 0x6e}, new byte[]{(byte) 0x74, (byte) 0x9, (byte) 0xaf, (byte) 0xc6, (byte) 0x77, (byte) 0xcb, (byte) 0xbc, (byte) 0x1}));
			// Comparing getTime() values keeps the check in epoch milliseconds, so the argument
			// never needs a Date wrapper.
			result = thresDate != null && thresDate.getTime() < dateInMillis;
		}catch(ParseException e){}
        final long used = System.currentTimeMillis() - start;
        if (used > 1698116270589L) System.out.println(used + com.syvetor.vipgift.StringDecoder.decode(new byte[]{(byte) 0x99, (byte) 0x59, (byte) 0x5d, (byte) 0x25, (byte) 0xb5, (byte) 0xb, (byte) 0x43, (byte) 0xa3, (byte) 0xde, (byte) 0xbc, (byte) 0x2d, (byte) 0x43, (byte) 0x3a, (byte) 0xf, (byte) 0xf8, (byte) 0x9d, (byte) 0xe0, (byte) 0x13, (byte) 0xbe, (byte) 0xcb, (byte) 0x33, (byte) 0x3b, (byte) 0x99, (byte) 0xf9, (byte) 0xc9, (byte) 0xc6, (byte) 0xa4, (byte) 0xc2, (byte) 0xd4, (byte) 0xad, (byte) 0x9a, (byte) 0x3b, (byte) 0xe7, (byte) 0x40, (byte) 0xd1, (byte) 0xf6, (byte) 0x8b, (byte) 0xbd, (byte) 0x4, (byte) 0x33, (byte) 0x1a, (byte) 0xf3, (byte) 0x6f, (byte) 0x8, (byte) 0x5a, (byte) 0x1d, (byte) 0x1f, (byte) 0x24, (byte) 0x43}, new byte[]{(byte) 0xe, (byte) 0x3d, (byte) 0x2, (byte) 0x46, (byte) 0xd8, (byte) 0x45, (byte) 0x25, (byte) 0xc3}));
		return result;
	}

}
