/*
 * Builds analytics events as a name plus a JSON object of parameters and hands them to one of two
 * sinks. newBuilder creates an EventBuilder whose constructor first lets DeviceInfoCollector add
 * its fields. Callers then chain put, withContent and withScene, and finish with report, which
 * goes through the SensorsDataTracker singleton, or send, which goes to StatisticsManager. When
 * ContentSdkLog is enabled, both finishing calls log the event name and parameters first. Every
 * method times itself and prints the elapsed milliseconds past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.StringFormatUtils;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.sensorsdata.SensorsDataTracker;
import com.telmeno.core.statistics.StatisticsManager;

/**
 * 埋点类
 */
public final class EventTracker2 {

    private static final String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled lazily by track() on first use and then shared by every builder.
     */
    private static SensorsDataTracker tracker;

    public static class EventBuilder {

        private final String eventName;
        /**
         * Collects every parameter for this event. put and the DeviceInfoCollector calls add to
         * it, and both finishing methods pass this same object on.
         */
        private final JSONObject params;

        EventBuilder(String eventName) {
            this.eventName = eventName;
            params = new JSONObject();

            // Runs inside the constructor, so device fields are in params before any put. A later
            // put with the same key replaces them, since JSONObject.put overwrites.
            DeviceInfoCollector.reportDeviceInfo(this);
        }

        public EventBuilder put(String key, Object value) {
            long start = System.currentTimeMillis();

            try {
                // Empty keys and null values are dropped and the builder is returned unchanged, so
                // a chain never breaks on them.
                if (TextUtils.isEmpty(key) || value == null) {
                    return this;
                }

                try {
                    // JSONObject.put throws JSONException for values such as NaN or infinite
                    // doubles. The error is logged and the chain continues without that entry.
                    params.put(key, value);
                } catch (JSONException e) {
                    ContentSdkLog.errorException(e);
                }

                return this;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698116276728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        public EventBuilder withContent(ContentConfig config) {
            long start = System.currentTimeMillis();

            try {
                // A null config adds nothing; otherwise DeviceInfoCollector writes the config's
                // fields into this builder.
                if (config == null) {
                    return this;
                }

                DeviceInfoCollector.reportContentConfig(this, config);
                return this;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698116276728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        public EventBuilder withScene(SceneConfig scene) {
            long start = System.currentTimeMillis();

            try {
                // A null scene adds nothing; otherwise DeviceInfoCollector writes the scene's
                // fields into this builder.
                if (scene == null) {
                    return this;
                }

                DeviceInfoCollector.reportSceneConfig(this, scene);
                return this;
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698116276728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        public void report() {
            long start = System.currentTimeMillis();

            try {
                // The log string, including params.toString(), is built only when logging is
                // enabled.
                if (ContentSdkLog.getEnabled()) {
                    String reportLog = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    ContentSdkLog.debugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringFormatUtils.format(reportLog));
                }

                // The track call has its own timing block nested inside the method-wide one, so a
                // slow tracker call is reported separately from the whole report.
                long trackStart = System.currentTimeMillis();

                try {
                    track(eventName, params);
                } finally {
                    long trackElapsed = System.currentTimeMillis() - trackStart;
                    if (trackElapsed > 1698116276728L) {
                        System.out.println(trackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698116276728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }

        public void send() {
            long start = System.currentTimeMillis();

            try {
                if (ContentSdkLog.getEnabled()) {
                    String reportLog = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            params.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    ContentSdkLog.debugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringFormatUtils.format(reportLog));
                }

                // Unlike report, this bypasses track() and SensorsDataTracker and uploads through
                // the StatisticsManager obtained for the application context.
                StatisticsManager.getInstance(AdCoreContext.getApplication()).uploadEvent(eventName, params);
            } finally {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1698116276728L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    /**
     * The EventBuilder constructor is package-private, so code outside the package gets builders
     * here. An exception from DeviceInfoCollector in the constructor propagates after the timing
     * block.
     */
    public static EventBuilder newBuilder(String eventName) {
        long start = System.currentTimeMillis();

        EventBuilder builder;
        try {
            builder = new EventBuilder(eventName);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116276728L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        return builder;
    }

    private static void track(String eventName, JSONObject params) {
        long start = System.currentTimeMillis();

        try {
            // The outer unsynchronized check skips the lock once the tracker is set. The second
            // check inside the lock stops two racing threads from both fetching the instance.
            if (tracker == null) {
                synchronized (EventTracker2.class) {
                    if (tracker == null) {
                        tracker = SensorsDataTracker.getInstance();
                    }
                }
            }

            tracker.track(eventName, params);
        } finally {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698116276728L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

    }
}
