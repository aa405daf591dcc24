/*
 * Checks that a metric created with one dimension key and two interval bounds groups tracked
 * values by that key's value, and that flushing hands every group to the callback and leaves the
 * in-memory cache empty.
 */
package com.bytedance.applog.aggregation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AggregatorTest {

    @Test
    public void createMetricGroupsRecordsByDimensionAndFlushEmptiesTheCache() throws Exception {
        InMemoryMetricsCache cache = new InMemoryMetricsCache();
        Aggregator aggregator = Aggregator.Companion.create(cache);
        Tracker tracker = aggregator.createMetric("play",
                Aggregator.FLAG_1 | Aggregator.FLAG_2 | Aggregator.FLAG_4,
                Arrays.asList("scene"), Arrays.<Number>asList(10, 100));
        tracker.track(5, new JSONObject().put("scene", "home"));
        tracker.track(50, new JSONObject().put("scene", "home"));
        tracker.track(500, new JSONObject().put("scene", "feed"));

        List<Metrics> flushed = new ArrayList<>();
        // flush passes the flushed records to the given consumer, which here collects them all
        // into one list.
        aggregator.flush(flushed::addAll);

        assertEquals(2, flushed.size());
        // Flush order is not assumed, so the "home" group is picked by its scene parameter.
        Metrics home = flushed.get(0).getParams().getString("scene").equals("home") ? flushed.get(0) : flushed.get(1);
        assertEquals(2, home.getCount());
        assertEquals(55.0, home.getSum(), 0.0);
        // The bounds 10 and 100 split values into three buckets: 5 falls below 10 into the first,
        // 50 lies between 10 and 100 in the second, and nothing from home reaches the third, where
        // feed's 500 belongs.
        assertEquals(1, home.getIntervalCounts()[0]);
        assertEquals(1, home.getIntervalCounts()[1]);
        assertEquals(0, home.getIntervalCounts()[2]);
        assertTrue(cache.getAllMetrics().isEmpty());
    }
}
