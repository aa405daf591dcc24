/*
 * Groups shared values into one top-level interface and four nested interfaces, most of them
 * strings built by StringDecoder.decode when their enclosing interface is initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public interface ContentSdkConstants {
    /**
     * Because decode is a method call, these fields are not compile-time constants, so reading one
     * triggers initialization of this interface rather than being inlined.
     */
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the text "2147483647", computed at initialization rather than inlined into readers.
     */
    String maxValueText = String.valueOf(Integer.MAX_VALUE);
    /**
     * A compile-time constant, so the compiler copies 1090 into every class that reads it; those
     * classes must be recompiled to see a change.
     */
    int buildNumber = 1090;

    /**
     * Nested interfaces are initialized separately, so these decodes run only when one of this
     * interface's fields is first read.
     */
    interface HeaderKeys {

        String headerPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String headerSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String headerTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String headerQuaternary = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    interface ParamKeys {
        String paramPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface PathKeys {
        String pathPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface CacheKeys {
        String cachePrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cacheSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cacheTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
