/*
 * Mutable holder for one Runnable, read or replaced directly through its public field.
 */
package unnamed;

public final class TaskHolder {

    public Runnable task;
}
