package cn.tongdun.android.shell.inter;

/**
 * Stand-in for the Tongdun SDK's black-box callback (no registry serves the SDK).
 */
public interface FMCallback {
    void onEvent(String blackBox);
}
