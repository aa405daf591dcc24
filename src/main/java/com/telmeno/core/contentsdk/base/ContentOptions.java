/*
 * Holds a ContentRequest listener and an enabled flag, and can be created only through its
 * Builder. Callers get a Builder from builder(), chain setListener and setEnabled, then call
 * build(), which copies the builder's current values into a new ContentOptions. The options object
 * exposes getters only. Every method wraps its work in the same elapsed-time check, which prints
 * only above a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.network.ContentRequest;

public final class ContentOptions {

    /**
     * Set only by Builder.build; it is null if setListener was never called or was given null.
     */
    private ContentRequest listener;
    /**
     * Defaults to false unless setEnabled(true) was called before build.
     */
    private boolean enabled;

    public ContentRequest getListener() {
        long startTime = System.currentTimeMillis();

        ContentRequest result = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276711L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();

        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276711L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private ContentOptions() {}

    public static Builder builder() {
        long startTime = System.currentTimeMillis();

        Builder result = new Builder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276711L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class Builder {
        private ContentRequest listener;
        private boolean enabled;

        /**
         * Private, so builder() is the only way to obtain a Builder.
         */
        private Builder() {}

        /**
         * Returns this builder so calls can be chained, e.g.
         * builder().setListener(r).setEnabled(true).build().
         */
        public Builder setListener(ContentRequest listener) {
            long startTime = System.currentTimeMillis();

            this.listener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();

            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call creates a new ContentOptions from the builder's values at that moment, so
         * later setter calls on the same builder do not change options already built.
         */
        public ContentOptions build() {
            long startTime = System.currentTimeMillis();

            ContentOptions result = new ContentOptions();
            result.listener = listener;
            result.enabled = enabled;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276711L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
