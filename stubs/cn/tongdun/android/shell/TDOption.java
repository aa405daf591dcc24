package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

/**
 * Stand-in for the Tongdun SDK's init options (no registry serves the SDK).
 */
public class TDOption {
    boolean production;
    FMCallback callback;
}
