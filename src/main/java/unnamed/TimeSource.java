/*
 * Converts one long time value into another through convert.
 */
package unnamed;

/**
 * 时间值换算
 */
public interface TimeSource {

    long convert(long value);
}
