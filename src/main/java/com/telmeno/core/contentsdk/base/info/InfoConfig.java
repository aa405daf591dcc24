/*
 * Holds one info item's display settings under a fixed string key and builds them through the
 * nested Builder. A caller starts with the static builder(key) or with newBuilder() on an existing
 * config and chains setters that each store one value and return the same Builder. The caller then
 * calls build(), which copies every Builder field into a fresh InfoConfig through the private
 * constructor. After build, only style can change, through setStyle; no other field has a setter
 * on InfoConfig. Each getter and setter wraps its single field access in a timing check that
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

/**
 * 主要用来配置一些显示信息
 */
public final class InfoConfig {
    /**
     * Set once in the constructor and final; newBuilder copies it, so configs rebuilt from this
     * one keep the same key.
     */
    private final String key;
    private ContentLoadListener renderer;
    /**
     * The copy constructor does not carry this over, so a rebuilt config gets the Builder default
     * false unless setVisible is called again.
     */
    private boolean visible;
    private String title;
    private int lineCount;
    private int index;
    /**
     * The only field that InfoConfig itself can change after build, through setStyle; the Builder
     * sets it through setStyleValue.
     */
    private LoadCallback style;
    private InfoTextSize textSize;
    private String subtitle;



    /**
     * Reads the field between two System.currentTimeMillis calls and takes the difference as the
     * time the read took. The message with that count is printed only when it exceeds the
     * constant, so the returned value never depends on the timing; the other accessors follow the
     * same pattern.
     */
    public boolean isVisible() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.visible;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;

    }

    public String getSubtitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.subtitle;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;

    }

    public LoadCallback getStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        LoadCallback loadCallback = this.style;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadCallback;

    }

    /**
     * Changes style on an existing instance without a Builder; a Builder made later with
     * newBuilder sees the new value, because the copy constructor reads the field at that moment.
     */
    public void setStyle(LoadCallback loadCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.style = loadCallback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Private, so instances come only from Builder.build(); the key is fixed here and build fills
     * in the other fields right after.
     */
    private InfoConfig(String key) {
        this.key = key;
    }

    public ContentLoadListener getRenderer() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoadListener contentLoadListener = this.renderer;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentLoadListener;

    }

    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.key;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;

    }

    /**
     * Reads the field declared further down; it is false unless setEnabled(true) was called on the
     * Builder, since boolean fields default to false.
     */
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.enabled;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;

    }

    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.title;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;

    }

    public int getLineCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.lineCount;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;

    }

    public int getIndex() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = this.index;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;

    }

    public InfoTextSize getTextSize() {
        long currentTimeMillis = System.currentTimeMillis();
        InfoTextSize infoTextSize = this.textSize;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoTextSize;

    }


    private boolean enabled;

    /**
     * Starts a Builder from this config's current values. For example, a config with visible true
     * and lineCount 5 gives a Builder with lineCount 5 but visible false, so build() without
     * setVisible(true) yields an invisible copy.
     */
    public Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(this);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;

    }

    /**
     * Entry point for a new config. The Builder starts from its field defaults, so
     * builder(k).build() has lineCount 10, index 10000, textSize NORMAL, visible and enabled
     * false, and null renderer, style and subtitle.
     */
    public static Builder builder(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder(key);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116276715L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;

    }

    /**
     * Mutable, and each setter returns the same instance so calls can be chained. One Builder may
     * call build() several times, each producing a separate InfoConfig with the values held at
     * that moment.
     */
    public static class Builder {
        private final String key;
        private ContentLoadListener renderer;
        private boolean visible = false;
        /**
         * The default title comes from StringDecoder when the Builder is created; the copy
         * constructor overwrites it with the source config's title.
         */
        private String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * These defaults apply only to Builders made by the key constructor; the copy constructor
         * replaces them with the source config's values.
         */
        private int lineCount = 10;
        private int index = 10000;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private boolean enabled;
        private LoadCallback style;
        private String subtitle;

        // copies every setting except the visibility flag
        Builder(InfoConfig infoConfig) {
            this.key = infoConfig.key;
            this.renderer = infoConfig.renderer;
            this.style = infoConfig.style;
            this.enabled = infoConfig.enabled;
            this.title = infoConfig.title;
            this.lineCount = infoConfig.lineCount;
            this.index = infoConfig.index;
            this.textSize = infoConfig.textSize;
            this.subtitle = infoConfig.subtitle;
        }

        /**
         * Private, so outside the nested class it is reached only through InfoConfig.builder(key).
         */
        private Builder(String key) {
            this.key = key;
        }

        public Builder setEnabled(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = z;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            // Builder methods compare against a threshold one lower than the InfoConfig accessors
            // do; the check changes neither what is stored nor what is returned.
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * Stores the argument as given, null included, replacing the StringDecoder default or the
         * copied title.
         */
        public Builder setTitle(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.title = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * No range check: any int, including a negative one, replaces the default 10000.
         */
        public Builder setIndex(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.index = i;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        @Deprecated
        public Builder setLegacyValue(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * No range check here either: zero or a negative count is stored as is in place of the
         * default 10.
         */
        public Builder setLineCount(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.lineCount = i;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * A null argument is stored and replaces the NORMAL default, so getTextSize on the built
         * config can return null.
         */
        public Builder setTextSize(InfoTextSize infoTextSize) {
            long currentTimeMillis = System.currentTimeMillis();
            this.textSize = infoTextSize;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * Needed after newBuilder to keep a visible config visible, because the copy constructor
         * leaves this flag at false.
         */
        public Builder setVisible(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            this.visible = z;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        public Builder setRenderer(ContentLoadListener contentLoadListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.renderer = contentLoadListener;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * Builder counterpart of InfoConfig.setStyle; both write the style field, one before build
         * and one after.
         */
        public Builder setStyleValue(LoadCallback loadCallback) {
            long currentTimeMillis = System.currentTimeMillis();
            this.style = loadCallback;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        public Builder setSubtitle(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.subtitle = str;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;

        }

        /**
         * Assigns each private field of the new instance directly, which the nested class is
         * allowed to do. Nothing reads the instance until it is returned, so the order of the
         * assignments does not matter. Object fields such as renderer and style hold the same
         * references as the Builder, so every config built from one Builder shares those objects.
         */
        public InfoConfig build() {
            long currentTimeMillis = System.currentTimeMillis();
            InfoConfig infoConfig = new InfoConfig(this.key);
            infoConfig.renderer = this.renderer;
            infoConfig.visible = this.visible;
            infoConfig.title = this.title;
            infoConfig.lineCount = this.lineCount;
            infoConfig.index = this.index;
            infoConfig.textSize = this.textSize;
            infoConfig.enabled = this.enabled;
            infoConfig.style = this.style;
            infoConfig.subtitle = this.subtitle;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1698116276714L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoConfig;

        }
    }
}
