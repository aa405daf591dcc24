/*
 * Keeps a float sum and an int count and returns their quotient as the running mean.
 */
package unnamed;

/**
 * 总数为float，数量为int
 * 我们维护当前的总数和添加到该总数中的元素数，用总数除以数量给出运行平均值，计算结果->float
 *
 */

public class RunningAverage {
    private float total;
    private int count;

    public RunningAverage() {
    }

    // 用总数和计数来存储数据
    public void add(float datum) {
        total+= datum;
        if (++count == Integer.MAX_VALUE) {  // count overflow,当计数满了，就将这两个参数折半
            total /= 2.0f; // average will still be fine
            count /= 2;
        }
    }

    public float average() {
        // Returns 0 before any add, so there is no division by zero.
        return count == 0 ? 0.0f : total / count;
    }

}
