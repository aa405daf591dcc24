/*
 * Declares one check that implementers use to report whether they are active.
 */
package unnamed;

/**
 * 活动检查接口
 */
public interface ActiveCheck {
    boolean isActive();
}
