/*
 * Static pass-through to the MmkvManager singleton; getMMKV is a second spelling of getMmkv and
 * does the same lookup.
 */
package unnamed;

import com.syvetor.basis.utils.MmkvManager;
import com.tencent.mmkv.MMKV;

/**
 * 按 id 取 MMKV 实例，转给 MmkvManager
 */
public final class MmkvFactory {

    private MmkvFactory() {
    }

    public static MMKV getMmkv(String id) {
        return MmkvManager.getInstance().getMmkv(id);
    }

    public static MMKV getMMKV(String id) {
        return getMmkv(id);
    }
}
