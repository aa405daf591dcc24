/*
 * Keeps bitmaps by key behind references created by the subclass, so an entry can read back as
 * null once its reference has been cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片内存缓存基类：按键保存 Bitmap 的引用（引用类型由子类决定）
 */
public abstract class BaseBitmapCache {

    /**
     * Wrapped with Collections.synchronizedMap, so each single map call takes the map's lock.
     */
    private final Map<String, Reference<Bitmap>> refs = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    /** 存入，返回是否成功 */
    public boolean put(String key, Bitmap value) {
        refs.put(key, createReference(value));
        // Always true in this base class.
        return true;
    }

    /** 只查看，不移除 */
    public Bitmap peek(String key) {
        Reference<Bitmap> ref = refs.get(key);
        return ref == null ? null : ref.get();
    }

    /** 访问（子类可借此更新访问顺序） */
    public Bitmap touch(String key) {
        return peek(key);
    }

    /** 取出并从缓存中移除 */
    public Bitmap get(String key) {
        // Removes the entry even when its bitmap has already been cleared, and returns null in
        // that case.
        Reference<Bitmap> ref = refs.remove(key);
        return ref == null ? null : ref.get();
    }

    public void clear() {
        refs.clear();
    }

    protected abstract Reference<Bitmap> createReference(Bitmap value);
}
