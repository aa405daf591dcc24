/*
 * Mutable holder for a start and end point, a start and end value of type T, and a duration. set
 * fills every field in one call and returns this so one instance can be refilled and chained, and
 * the getters read the fields back unchanged.
 */
package unnamed;

public class RangeValue<T> {
    private float startX;
    private float startY;
    private T startValue;
    private T endValue;
    private float endX;
    private float endY;
    private float duration;

    /**
     * No checks are made: null values and any float, including a negative or zero duration, are
     * stored as given.
     */
    public RangeValue<T> set(float startX, float startY, T startValue, T endValue, float endX, float endY, float duration) {
        this.startX = startX;
        this.startY = startY;
        this.startValue = startValue;
        this.endValue = endValue;
        this.endX = endX;
        this.endY = endY;
        this.duration = duration;
        return this;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public T getStartValue() {
        return startValue;
    }

    public T getEndValue() {
        return endValue;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public float getDuration() {
        return duration;
    }

}
