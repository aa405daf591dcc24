/*
 * Checks how AdPathUrlHelper adds a SceneAdPath (an entrance and a source) to a URL and to a JSON
 * string. For URLs, the existing path and query stay, and the two values are appended as query
 * parameters, entrance first. For JSON, existing fields and the nested extend object stay, and the
 * source is added inside that object. An empty or null URL and text that is not JSON come back as
 * given.
 */
package com.telmeno.core.statistics;

import android.net.Uri;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 给链接和 JSON 标上广告路径（入口、来源）。参数名、键名是隐藏字符串，读作 ""。 */
@RunWith(RobolectricTestRunner.class)
public class AdPathUrlHelperTest {

    /**
     * The source holds an "&", so it must be encoded and come back whole rather than splitting the
     * query.
     */
    private final SceneAdPath path = new SceneAdPath("home tab", "push&1");

    @Test
    public void urlKeepsItsQueryAndGetsEntranceThenSource() {
        String url = AdPathUrlHelper.addAdPathToUrl("http://127.0.0.1:8080/page?id=7", path);

        Uri uri = Uri.parse(url);
        assertEquals("/page", uri.getPath());
        assertEquals("7", uri.getQueryParameter("id"));
        // Collects the values of every parameter except id, since the test does not fix the added
        // names. The order follows the query.
        List<String> added = new ArrayList<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!"id".equals(name)) {
                added.addAll(uri.getQueryParameters(name));
            }
        }
        // Entrance first, then source, each decoded back to its raw text, including the space and
        // the "&".
        assertEquals(asList("home tab", "push&1"), added);
    }

    @Test
    public void emptyUrlIsReturnedAsItIs() {
        assertEquals("", AdPathUrlHelper.addAdPathToUrl("", path));
        // Null passes through as null rather than being turned into text.
        assertNull(AdPathUrlHelper.addAdPathToUrl(null, path));
    }

    @Test
    public void jsonKeepsItsFieldsAndItsExtendObject() throws Exception {
        String json = AdPathUrlHelper.addAdPathToJson("{\"id\":7,\"\":{\"keep\":1}}", path);

        JSONObject result = new JSONObject(json);
        assertEquals(7, result.getInt("id"));
        // The extend object from the input is reused, not replaced, so its keep field survives.
        JSONObject extend = result.getJSONObject("");
        assertEquals(1, extend.getInt("keep"));
        List<Object> added = new ArrayList<>();
        for (Iterator<String> keys = extend.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"keep".equals(key)) {
                added.add(extend.get(key));
            }
        }
        // Only the source value is asserted among the added keys.
        assertTrue(added.toString(), added.contains("push&1"));
    }

    @Test
    public void invalidJsonIsReturnedUnchanged() {
        // Unparseable input comes back unchanged instead of throwing.
        assertEquals("not json", AdPathUrlHelper.addAdPathToJson("not json", path));
    }
}
