/*
 * A lazily created singleton that keeps one boolean flag in the app's PreferenceStore. The flag
 * reads as false by default and is written with commit.
 */
package unnamed;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class SettingsStore implements FlagSource{

    public static SettingsStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final SettingsStore INSTANCE = new SettingsStore();
    }


    @Override
    public boolean isEnabled() {
        return PreferenceStore.getInstance(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        PreferenceStore store = PreferenceStore.getInstance(AppHelper.getApplication());
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // The caller gets whatever commit reports, so a write that is not committed can be
        // detected.
        return store.commit();
    }
}
