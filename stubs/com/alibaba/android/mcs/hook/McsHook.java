package com.alibaba.android.mcs.hook;

/**
 * Stand-in for the MCS media engine's native hooks: ConfEngineImpl installs the file
 * descriptor check behind its HOOK_FD_CHECK switch, MoziConfSession raises the descriptor limit
 * for a large room. No native engine runs here, so there is nothing to hook.
 */
public final class McsHook {
    private McsHook() {
    }

    public static void hookFDCheck() {
    }

    public static void increaseFdLimit() {
    }
}
