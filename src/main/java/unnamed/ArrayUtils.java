package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * ArrayUtils 类提供了对数组和队列操作的静态方法。
 */

public final class ArrayUtils {

    // 静态常量，表示数组的最大大小错误消息
    private static final String MAX_ARRAY_SIZE_MESSAGE = "Stream size exceeds max array size";

    // 数组允许的最大大小，设为 2^31 - 9
    static final long MAX_ARRAY_SIZE = 2147483639L;

    /**
     * 创建一个新的队列实例。
     * @return 一个新的队列实例，可能是 ArrayDeque 或 LinkedList。
     */
    public static <T> Queue<T> newQueue() {
        try {
            // 尝试创建 ArrayDeque 实例
            return new ArrayDeque<>();
        } catch (NoClassDefFoundError e) {
            // 如果类未找到，创建 LinkedList 实例
            return new LinkedList<>();
        }
    }

    /**
     * 复制原数组到一个新数组。
     *
     * @param toLength 新数组的长度。
     * @param original 原始数组。
     * @param <E>      数组元素类型。
     * @return 被复制的新数组。
     */
    @SafeVarargs
    public static <E> E[] copyOf(int toLength, E... original) {
        try {
            // 尝试使用 Arrays.copyOf 方法复制数组
            return Arrays.copyOf(original, toLength);
        } catch (NoSuchMethodError e) {
            // 捕获到错误时调用 copyOfFallback 方法
            return copyOfFallback(original, toLength);
        }
    }

    /**
     * Arrays.copyOf 不可用时的替代实现。
     *
     * @param original 原始数组。
     * @param length   新数组的长度。
     * @param <E>      数组元素类型。
     * @return 被复制的新数组。
     */
    public static <E> E[] copyOfFallback(E[] original, int length) {
        // 创建一个新数组，类型与原始数组相同
        Object[] copy = (Object[]) Array.newInstance(
                original.getClass().getComponentType(), length);
        // 将原数组的值复制到新数组中，最多复制到新数组的长度
        System.arraycopy(original, 0, copy, 0,
                Math.min(length, original.length));
        return (E[]) copy;
    }

    /**
     * 检查给定的大小是否小于数组的最大大小。
     *
     * @param size 要检查的大小。
     * @throws IllegalArgumentException 如果大小超出最大值。
     */
    static void checkSize(long size) {
        // 如果大小超过或等于最大数组大小，则抛出异常
        if (size >= MAX_ARRAY_SIZE) {
            throw new IllegalArgumentException(MAX_ARRAY_SIZE_MESSAGE);
        }
    }
}
