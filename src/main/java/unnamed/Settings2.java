/*
 * Holds a fixed set of options (five flags defaulting to true, a debug flag, a priority, a tag and
 * four listener references), filled only through Builder. A caller gets a Builder from create with
 * a tag, chains setters that each return that same Builder, then calls build, which copies every
 * builder field into a new Settings2. Settings2 has no setters and a private constructor, so its
 * fields are not reassigned after build, and later builder changes never reach an instance already
 * built. Every getter, setter, create and build wraps its work in the same wall-clock timing
 * check.
 */
package unnamed;

/**
 * Immutable options created through {@link Builder}. Every accessor measures its own
 * run time and prints it once it passes a fixed threshold.
 */
public final class Settings2 {

    /**
     * Copied from Builder.priority, so it is 0 when setPriority was never called, because Builder
     * leaves its priority at the int default.
     */
    private int priority;

    private boolean autoRefresh;

    private boolean useCache;

    /**
     * Observer, handler, callback and interceptor stay null unless the matching Builder setter was
     * called with a non-null value.
     */
    private Observer observer;

    private EventHandler handler;

    private boolean retryOnFailure;

    private AdStage callback;
    private boolean debugMode;

    /**
     * Reads the field between two System.currentTimeMillis calls and returns the value read before
     * the second clock reading, so the timing check never changes the result.
     */
    public boolean getDebugMode() {
        final long blockTimeMillis = System.currentTimeMillis();

        final boolean toReturn = this.debugMode;

        final long afterTimeMillis = System.currentTimeMillis();

        // The difference comes from wall-clock readings, so a clock change between them can make
        // it negative; a negative difference never passes the greater-than test and nothing is
        // printed.
        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            // Concatenation puts the elapsed count first: an elapsed value of 5 prints "5"
            // directly followed by the decoded text, on one line of standard output.
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Set only through Builder.setInterceptor and copied by reference in build.
     */
    private AnalyticsListener interceptor;

    public AnalyticsListener getInterceptor() {
        final long blockTimeMillis = System.currentTimeMillis();

        final AnalyticsListener toReturn = this.interceptor;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * True unless the builder set it to false, because the Builder constructor starts logEnabled
     * at true.
     */
    private boolean logEnabled;

    /**
     * The key passed to create; the only value fixed by the Builder constructor rather than by a
     * setter.
     */
    private String tag;

    private boolean keepAlive;

    /**
     * Private, so build is the only place instances are made; until build assigns them, every
     * field holds its Java default (false, 0 or null).
     */
    private Settings2() {

    }

    /**
     * Returns true when setLogEnabled(false) was never called on the builder that produced this
     * instance.
     */
    public boolean getLogEnabled() {
        final long blockTimeMillis = System.currentTimeMillis();

        final boolean toReturn = this.logEnabled;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Defaults to true through the Builder constructor.
     */
    public boolean getAutoRefresh() {
        final long blockTimeMillis = System.currentTimeMillis();

        final boolean toReturn = this.autoRefresh;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Any int the builder received, including negative values, since setPriority stores it without
     * a range check.
     */
    public int getPriority() {
        final long blockTimeMillis = System.currentTimeMillis();

        final int toReturn = this.priority;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * May return null when setCallback was never called.
     */
    public AdStage getCallback() {
        final long blockTimeMillis = System.currentTimeMillis();

        final AdStage toReturn = this.callback;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Returns the key given to create unchanged; create does no null check, so this can be null.
     */
    public String getTag() {
        final long blockTimeMillis = System.currentTimeMillis();

        final String toReturn = this.tag;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Same instance the builder held at build time, not a copy.
     */
    public EventHandler getHandler() {
        final long blockTimeMillis = System.currentTimeMillis();

        final EventHandler toReturn = this.handler;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Null unless setObserver supplied one.
     */
    public Observer getObserver() {
        final long blockTimeMillis = System.currentTimeMillis();

        final Observer toReturn = this.observer;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Defaults to true through the Builder constructor.
     */
    public boolean getKeepAlive() {
        final long blockTimeMillis = System.currentTimeMillis();

        final boolean toReturn = this.keepAlive;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Defaults to true through the Builder constructor.
     */
    public boolean getUseCache() {
        final long blockTimeMillis = System.currentTimeMillis();

        final boolean toReturn = this.useCache;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Defaults to true through the Builder constructor.
     */
    public boolean getRetryOnFailure() {
        final long blockTimeMillis = System.currentTimeMillis();

        final boolean toReturn = this.retryOnFailure;

        final long afterTimeMillis = System.currentTimeMillis();

        if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Entry point for building: the key goes straight into the Builder constructor as the tag,
     * with no validation.
     */
    public static Builder create(final String key) {
        final long blockTimeMillis = System.currentTimeMillis();

        final Builder toReturn = new Builder(key);

        final long afterTimeMillis = System.currentTimeMillis();

        // This threshold is one greater than the threshold used by the other timed methods.
        if (afterTimeMillis - blockTimeMillis > 1698116276734L) {
            System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return toReturn;
    }

    /**
     * Mutable holder of pending values; each setter changes this instance and returns it, so one
     * builder can run several build calls, and each result reflects all changes made before that
     * call.
     */
    public static class Builder {

        /**
         * Final because it is fixed at construction; no setter exists for it.
         */
        private final String tag;

        private boolean useCache;

        private boolean retryOnFailure;

        private boolean keepAlive;

        private boolean autoRefresh;

        private boolean logEnabled;

        private EventHandler handler;

        private Observer observer;

        /**
         * Not set in the constructor, so it stays 0 until setPriority is called.
         */
        private int priority;

        private boolean debugMode;

        private AnalyticsListener interceptor;

        private AdStage callback;

        /**
         * Reachable only from create. Five flags start at true, so a caller opts out of them
         * explicitly; the reference fields and priority keep their defaults.
         */
        private Builder(final String tag) {
            this.useCache = true;
            this.retryOnFailure = true;
            this.keepAlive = true;
            this.autoRefresh = true;
            this.logEnabled = true;
            // Explicit false, same as the field default; debug output is opt-in.
            this.debugMode = false;
            this.tag = tag;
        }

        /**
         * Stores the reference as given, null included, overwriting any earlier value; the same
         * timing wrapper as the getters surrounds the assignment.
         */
        public Builder setInterceptor(final AnalyticsListener interceptor) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.interceptor = interceptor;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Last call wins: calling setCallback twice keeps only the second value.
         */
        public Builder setCallback(final AdStage callback) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.callback = callback;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Stores the handler without checking it; a null here is passed on as-is by build.
         */
        public Builder setHandler(final EventHandler handler) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.handler = handler;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Stores the observer reference; build later shares this same object with Settings2.
         */
        public Builder setObserver(final Observer observer) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.observer = observer;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Passing false turns off a flag that starts at true; calling it with true just restores
         * the default.
         */
        public Builder setUseCache(final boolean useCache) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.useCache = useCache;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Overrides the default of true.
         */
        public Builder setRetryOnFailure(final boolean retryOnFailure) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.retryOnFailure = retryOnFailure;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Overrides the default of true.
         */
        public Builder setKeepAlive(final boolean keepAlive) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.keepAlive = keepAlive;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Overrides the default of true.
         */
        public Builder setLogEnabled(final boolean logEnabled) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.logEnabled = logEnabled;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Overrides the default of true.
         */
        public Builder setAutoRefresh(final boolean autoRefresh) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.autoRefresh = autoRefresh;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Accepts any int with no range check; for example setPriority(-3) makes getPriority
         * return -3.
         */
        public Builder setPriority(final int priority) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.priority = priority;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * The one flag that starts false, so only setDebugMode(true) changes it.
         */
        public Builder setDebugMode(final boolean debugMode) {
            final long blockTimeMillis = System.currentTimeMillis();

            this.debugMode = debugMode;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Creates a fresh Settings2 on every call and copies all twelve builder fields into it;
         * after build the two objects share no field storage, only the referenced listener
         * objects.
         */
        public Settings2 build() {
            final long blockTimeMillis = System.currentTimeMillis();

            final Settings2 toReturn = new Settings2();
            // Reference fields are assigned, not cloned, so the built instance and the builder
            // point to the same handler, observer, interceptor and callback objects.
            toReturn.handler = this.handler;
            toReturn.observer = this.observer;
            toReturn.useCache = this.useCache;
            toReturn.retryOnFailure = this.retryOnFailure;
            toReturn.keepAlive = this.keepAlive;
            toReturn.logEnabled = this.logEnabled;
            toReturn.autoRefresh = this.autoRefresh;
            toReturn.priority = this.priority;
            toReturn.debugMode = this.debugMode;
            // The tag is copied like the other fields, so every instance built from this builder
            // gets the key passed to create.
            toReturn.tag = this.tag;
            toReturn.interceptor = this.interceptor;
            toReturn.callback = this.callback;

            final long afterTimeMillis = System.currentTimeMillis();

            if (afterTimeMillis - blockTimeMillis > 1698116276733L) {
                System.out.println((afterTimeMillis - blockTimeMillis) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Returns the populated instance only after the timing check, so a slow copy prints
            // its duration but still returns normally.
            return toReturn;
        }
    }
}
