/*
 * Declares one predicate that implementers use to decide whether a key is allowed.
 */
package unnamed;

/**
 * 键匹配接口
 */
public interface KeyMatcher {

    boolean isAllowed(String key);
}
