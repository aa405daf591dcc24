/*
 * Stores string settings in one named MMKV instance, taking each call's key and value from fields
 * of a JSON object. Every stored key is the caller's key behind a fixed prefix, and reads fall
 * back to the shared preference store when MMKV yields only the default.
 */
package unnamed;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class ConfigStore2 {
    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ConfigStore2() {
    }

    /**
     * If MMKV is unavailable, or holds the default or nothing, the preference store is read
     * instead under its own prefix; a stored value that equals the default also takes this path.
     */
    public static String getConfigValue(JSONObject config) {
        String key = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defValue = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_NAME);
        String rst = "";
        if (mmkv != null) {
            rst = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defValue);
        }

        if (!defValue.equals(rst)) {
            return rst;
        } else {
            // Fall back to the older preference store
            PreferenceStore store = PreferenceStore.getInstance(AppHelper.getApplication());
            return store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defValue);
        }
    }

    public static boolean putConfigValue(JSONObject config) {
        String key = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_NAME);
        // Returns false without writing when the named instance is unavailable.
        return mmkv != null ? mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value) : false;
    }

    public static void removeConfigValue(JSONObject config) {
        String key = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(STORE_NAME);
        if (mmkv != null) {
            // Only the MMKV entry is removed; the preference store read as the fallback keeps its
            // value.
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }

    }
}
