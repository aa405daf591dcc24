/*
 * getValue ignores the frame info and returns the stored value, which is null after the
 * no-argument constructor.
 */
package unnamed;

/**
 * 动画属性的取值回调：默认返回构造时给的静态值，子类可按帧信息计算
 */
public class LottieValueCallback<T> {

    protected T value;

    public LottieValueCallback() {
    }

    public LottieValueCallback(T staticValue) {
        value = staticValue;
    }

    public T getValue(RangeValue<T> frameInfo) {
        return value;
    }
}
