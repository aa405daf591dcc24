/*
 * Holds thirteen route path strings, each computed at run time by StringDecoder.decode rather than
 * written as a literal.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

public interface RoutePaths {
    /**
     * These are not compile-time constants, so callers don't inline them. All thirteen are decoded
     * once, when reading any of these fields first initializes the interface.
     */
    public static final String ROUTE_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ROUTE_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
