/*
 * Contract for local flags: an agreement boolean, a saved current time, a stored string, and item
 * membership checks.
 */
package unnamed;

import java.util.Set;

/**
 * 本地标记存储
 */
public interface FlagStore {

    void setAgreed(boolean agreed);

    boolean isAgreed();

    void saveCurrentTime();

    /** values 中历史上没有出现过的个数（会移除 values 中已有的项） */
    int countNew(Set<String> values);

    void saveSet(Set<String> values);

    String getStoredValue();

    void addItem(String item);

    boolean containsItem(String item);
}
