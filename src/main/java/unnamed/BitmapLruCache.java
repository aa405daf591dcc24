package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 线程安全的 LRU Bitmap 内存缓存。
 * 继承自 {@link BitmapMemoryCache}，增加了：
 * <ul>
 *     <li>LRU 驱逐策略</li>
 *     <li>基于 LinkedHashMap 的访问顺序维护</li>
 *     <li>使用 {@link WeakReference} 存储 Bitmap 引用</li>
 * </ul>
 */
public class BitmapLruCache extends BitmapMemoryCache {
    /**
     * LRU 缓存负载因子
     */
    private static final float LOAD_FACTOR = 1.1f;

    /**
     * LRU 缓存初始容量
     */
    private static final int INITIAL_CAPACITY = 10;

    /**
     * LRU 缓存映射表 (访问顺序)
     */
    private final Map<String, Bitmap> lruMap = Collections.synchronizedMap(
            new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    /**
     * 创建 LRU Bitmap 缓存
     * @param maxSize 最大缓存大小 (字节数)
     */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * 存入 Bitmap 并更新 LRU 映射
     * @param key 缓存键
     * @param value Bitmap 值
     * @return 是否成功存入
     */
    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            lruMap.put(key, value);
            return true;
        }
        return false;
    }

    /**
     * 访问指定键的 Bitmap，更新其在 LRU 中的位置
     * @param key 缓存键
     * @return Bitmap 实例或 null
     */
    @Override
    public Bitmap touch(String key) {
        lruMap.get(key);  // 触发访问顺序更新
        return super.touch(key);
    }

    /**
     * 获取 Bitmap 并从 LRU 映射中移除
     * @param key 缓存键
     * @return Bitmap 实例或 null
     */
    @Override
    public Bitmap get(String key) {
        lruMap.remove(key);
        return super.get(key);
    }

    /**
     * 清空整个缓存
     */
    @Override
    public void clear() {
        lruMap.clear();
        super.clear();
    }

    /**
     * 获取 Bitmap 占用的字节数
     * @param bitmap Bitmap 实例
     * @return 字节数 (图片高度 * 每行字节数)
     */
    @Override
    protected int sizeOf(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 驱逐最久未使用的 Bitmap
     * @return 被驱逐的 Bitmap 实例
     */
    @Override
    protected Bitmap evictOldest() {
        synchronized (lruMap) {
            Iterator<Map.Entry<String, Bitmap>> iterator = lruMap.entrySet().iterator();
            Bitmap result = null;
            if (iterator.hasNext()) {
                Map.Entry<String, Bitmap> entry = iterator.next();
                result = entry.getValue();
                iterator.remove();
            }
            return result;
        }
    }

    /**
     * 创建 Bitmap 的弱引用包装对象
     * @param value Bitmap 实例
     * @return 弱引用对象
     */
    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<>(value);
    }
}
