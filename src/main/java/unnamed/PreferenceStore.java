/*
 * Subclass of the basis PreferenceStore. It adds short getters with defaults, null for strings and
 * 0 for ints, and makes each put of a string, boolean or int call apply right after the write.
 */
package unnamed;

import android.content.Context;

/**
 * 按名字打开的 PreferenceStore，put 后立即保存
 */
public class PreferenceStore extends com.syvetor.basis.utils.PreferenceStore {

    public PreferenceStore(Context context, String name) {
        super(context, name);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String get(String key) {
        return getString(key);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Goes through the overriding putString, so it also applies.
     */
    public void put(String key, String value) {
        putString(key, value);
    }

    @Override
    public void putString(String key, String value) {
        super.putString(key, value);
        apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        super.putBoolean(key, value);
        apply();
    }

    @Override
    public void putInt(String key, int value) {
        super.putInt(key, value);
        apply();
    }
}
