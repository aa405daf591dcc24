/*
 * Persists a JSON configuration object as a single string in a PreferenceStore. The store is
 * opened with the app context and a decoded store name, and the object sits under a decoded entry
 * key. loadConfig parses the stored string back, and saveConfig serializes the object and writes
 * it. Both print the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    private final PreferenceStore cache;

    public ConfigStore() {
        cache = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject loadConfig() {
        long startTimeStamp = System.currentTimeMillis();
        String cacheData = cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject;
        // A missing or empty entry yields an empty object rather than null.
        if (TextUtils.isEmpty(cacheData)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(cacheData);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable stored text returns null, so callers must handle null as well as an
                // empty object.
                jsonObject = null;
            }
        }
        long delayTime = System.currentTimeMillis() - startTimeStamp;
        if (delayTime > 1698116270588l) {
            System.out.println(delayTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public void saveConfig(JSONObject data) {
        long startTimeStamp = System.currentTimeMillis();
        cache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString());
        long delayTime = System.currentTimeMillis() - startTimeStamp;
        if (delayTime > 1698116270588l) {
            System.out.println(delayTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
