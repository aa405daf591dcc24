/*
 * Reads a field, private or not, declared directly on the given class, returning null when the
 * class is null or the lookup or read throws. getDeclaredField does not search superclasses, so
 * inherited fields are not found; obj may be null for a static field. Each of the three exits
 * measures elapsed time and prints it only past a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectUtil {

    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long beginTime = System.currentTimeMillis();
        if (clazz == null) {
            long endTime = (System.currentTimeMillis() - beginTime);
            if (endTime > 1698116270818L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Object value;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(obj);
        } catch (Throwable e) {
            long endTime = (System.currentTimeMillis() - beginTime);
            if (endTime > 1698116270818L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long endTime = (System.currentTimeMillis() - beginTime);
        if (endTime > 1698116270818L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
