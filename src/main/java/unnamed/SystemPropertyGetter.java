/*
 * Reads system properties by calling SystemProperties.get through reflection.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * 通过反射 android.os.SystemProperties 读取系统属性
 */
public class SystemPropertyGetter {

    private Method getMethod;

    public String get(String key) throws Exception {
        // The Method is looked up once and cached; lookup and invoke errors go to the caller.
        if (getMethod == null) {
            getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
        }
        return (String) getMethod.invoke(null, key);
    }
}
