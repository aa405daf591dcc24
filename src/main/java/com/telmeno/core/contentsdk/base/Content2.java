/*
 * Holds eight string settings that are set once through a nested builder, and turns each one into
 * a derived value by handing it to the PlatformKeyStore singleton. Callers get a Builder from
 * newBuilder, call its with methods in any order, then call build, which copies every builder
 * field into a new instance. The instance has no setters, so its fields do not change after build
 * returns. Each getter passes two decoded strings plus one stored field to a store method chosen
 * for that getter.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class Content2 {

    /**
     * Each field stays null unless the matching builder method was called before build, and the
     * getters pass it on without any check.
     */
    private String region;

    private String locale;

    private String channel;

    private String sessionToken;

    private String version;

    private String appKey;

    private String deviceId;

    private String secret;

    /**
     * Private so that instances come only from Builder.build, which fills the fields directly.
     */
    private Content2() {
    }

    
    /**
     * Passes the secret field as the third argument to PlatformKeyStore.getAppKey and returns that
     * result unchanged.
     */
    public String getSecretKey() {
        // Every public method here repeats this timing pattern. The start time is replaced by the
        // elapsed milliseconds once the work is done, and a message is printed only when that
        // difference exceeds the constant.
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), secret);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * Same lookup as getSecretKey but with the appKey field, so both results depend on getAppKey
     * and differ only in the stored value passed.
     */
    public String getAppKeyValue() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * Uses getAppSecureKey rather than getAppKey, with the channel field. getRegionSecureKey and
     * getVersionSecureKey call the same store method with other fields.
     */
    public String getChannelSecureKey() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * Calls getAppKey with the deviceId field, making it the third getter routed to that store
     * method.
     */
    public String getDeviceKey() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * Calls getAppSecureKey with the region field.
     */
    public String getRegionSecureKey() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), region);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * The only getter that goes through getAppPartner; it passes the locale field.
     */
    public String getLocaleAppPartner() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), locale);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * The only getter that goes through getAppId; it passes the sessionToken field.
     */
    public String getSessionAppId() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), sessionToken);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    
    /**
     * Calls getAppSecureKey with the version field.
     */
    public String getVersionSecureKey() {
        long m = System.currentTimeMillis();
        String s = PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns a fresh Builder on each call, so separate builds never share partly set values.
     */
    public static Builder newBuilder() {
        long m = System.currentTimeMillis();
        Builder n = new Builder();
        m = System.currentTimeMillis() - m;
        if (m > 1698116276710L) {
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return n;
    }

    /**
     * Mirrors the outer fields one for one. It is mutable, and each with method returns this so
     * that calls can be chained.
     */
    public static class Builder {

        private String region;

        private String locale;

        private String channel;

        private String sessionToken;

        private String version;

        private String appKey;

        private String deviceId;

        private String secret;

        private Builder() {
        }

        /**
         * Overwrites any earlier appKey, so calling it twice keeps the last value; null is stored
         * as given.
         */
        public Builder withAppKey(final String appKey) {
            long m = System.currentTimeMillis();
            this.appKey = appKey;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withChannel(final String channel) {
            long m = System.currentTimeMillis();
            this.channel = channel;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withDeviceId(final String deviceId) {
            long m = System.currentTimeMillis();
            this.deviceId = deviceId;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withRegion(final String region) {
            long m = System.currentTimeMillis();
            this.region = region;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withLocale(final String locale) {
            long m = System.currentTimeMillis();
            this.locale = locale;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withSessionToken(final String sessionToken) {
            long m = System.currentTimeMillis();
            this.sessionToken = sessionToken;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder withVersion(final String version) {
            long m = System.currentTimeMillis();
            this.version = version;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the secret as given; getSecretKey later passes it to the store lookup.
         */
        public Builder withSecret(final String secret) {
            long m = System.currentTimeMillis();
            this.secret = secret;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new Content2 on each call, so the builder can be changed and built again
         * without affecting instances built earlier.
         */
        public Content2 build() {
            long m = System.currentTimeMillis();
            // Copies all eight fields. A field added to both classes must also be copied here, or
            // it stays null in the built object.
            Content2 content = new Content2();
            content.appKey = this.appKey;
            content.channel = this.channel;
            content.deviceId = this.deviceId;
            content.region = this.region;
            content.locale = this.locale;
            content.sessionToken = this.sessionToken;
            content.version = this.version;
            content.secret = this.secret;
            m = System.currentTimeMillis() - m;
            if (m > 1698116276710L) {
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return content;
        }
    }

}
