/*
 * Builds a Dart crash record from a log string and hands it to an uploader on a background task,
 * optionally merging caller maps into the record's JSON. The two shorter entry points pass nulls
 * down to reportDartCrashWithFilters, which does all the work. The start time is taken before the
 * task is posted, so the entity and the uploader get the time of the call, not the time the task
 * runs. Exceptions are swallowed at every level, and the callback, if given, still runs.
 */
package unnamed;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.IUploadCallback;

import java.util.Map;

import org.json.JSONObject;

public class DartCrashReporter {

    public static void reportDartCrash(final String log) {
        reportDartCrashWithCallback(log, null, null, null);
    }

    public static void reportDartCrashWithCallback(
            final String log, final Map<? extends String, ? extends String> customApi,
            final Map<String, String> customParams, final IUploadCallback callback
    ) {
        reportDartCrashWithFilters(log, customApi, customParams, null, callback);
    }

    public static void reportDartCrashWithFilters(
            final String log, final Map<? extends String, ? extends String> customApi,
            final Map<String, String> customParams, final Map<String, String> filters,
            final IUploadCallback callback
    ) {
        try {
            final long start = System.currentTimeMillis();
            // The work is posted as a Runnable through l11ili.l(); the outer catch covers only the
            // posting, so callers never see an exception from this method.
            com.apm.insight.runtime.l11ili.l().li1llI1ll(new Runnable() {
                @Override
                public void run() {
                    // upload stays false unless the uploader call completes, so an exception at
                    // any earlier step reports false to the callback.
                    boolean upload = false;
                    try {
                        Context context = com.apm.insight.l11i.l11i();
                        com.apm.insight.entity.li1llI1ll entity =
                                com.apm.insight.entity.li1llI1ll.li1llI1ll(start, context, log);
                        // Enrichment runs before the caller maps are merged, so those entries are
                        // added to the enriched JSON.
                        entity = CrashManager.getInstance().enrich(CrashType.DART, entity);
                        // An existing "custom" object is reused so its entries are kept; the
                        // merged object is then stored back under the same key.
                        if (customApi != null) {
                            JSONObject customEntity =
                                    entity.ll1l11l().optJSONObject("custom");
                            if (customEntity == null) {
                                customEntity = new JSONObject();
                            }
                            com.apm.insight.entity.li1llI1ll.li1llI1ll(customEntity, customApi);
                            entity.li1llI1ll("custom", customEntity);
                        }
                        if (customParams != null) {
                            JSONObject customLongsEntity =
                                    entity.ll1l11l().optJSONObject("custom_long");
                            if (customLongsEntity == null) {
                                customLongsEntity = new JSONObject();
                            }
                            com.apm.insight.entity.li1llI1ll.li1llI1ll(customLongsEntity, customParams);
                            entity.li1llI1ll("custom_long", customLongsEntity);
                        }
                        // Unlike the blocks above, a new filters object is attached before it is
                        // filled, and an existing one is filled without being stored again.
                        if (filters != null) {
                            JSONObject filtersEntity =
                                    entity.ll1l11l().optJSONObject("filters");
                            if (filtersEntity == null) {
                                filtersEntity = new JSONObject();
                                entity.li1llI1ll("filters", filtersEntity);
                            }
                            com.apm.insight.entity.li1llI1ll.li1llI1ll(filtersEntity, filters);
                        }
                        upload = com.apm.insight.k.l1I1.li1llI1ll().li1llI1ll(start, entity.ll1l11l());
                    } catch (Throwable ignored) {

                    }
                    // The callback runs on the background task after the upload attempt; its own
                    // exceptions are swallowed so they cannot escape the runnable.
                    if (callback != null) {
                        try {
                            callback.afterUpload(upload);
                        } catch (Throwable ignored) {

                        }
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }
}
