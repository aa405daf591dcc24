package unnamed;

import android.content.SharedPreferences;

/**
 * StringHelper 类提供了一些用于字符串操作的方法，包括连接字符串、创建字符串构建器和保存字符串到共享偏好的方法。
 */
public class StringHelper {

    /**
     * 将两个字符串添加到一个 StringBuilder 中并返回其内容
     *
     * @param builder 用于连接字符串的 StringBuilder
     * @param str1    第一个字符串
     * @param str2    第二个字符串
     * @return 连接后的字符串
     */
    public static String appendAll(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    /**
     * 创建一个新的 StringBuilder 并初始化为指定的字符串
     *
     * @param input 初始字符串
     * @return 初始化后的 StringBuilder
     */
    public static StringBuilder newBuilder(String input) {
        // 创建一个新的 StringBuilder 并返回，初始内容为传入的字符串
        return new StringBuilder().append(input);
    }

    /**
     * 将字符串保存到共享偏好中
     *
     * @param preferences 用于保存字符串的 SharedPreferences 实例
     * @param key         要保存的键
     * @param value       要保存的字符串值
     */
    public static void saveString(SharedPreferences preferences, String key, String value) {
        // 获取 SharedPreferences 的编辑器并保存字符串
        preferences.edit().putString(key, value).apply();
    }
}
