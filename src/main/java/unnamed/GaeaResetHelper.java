/*
 * Decides whether a reset of the Gaea SDK may be requested, and records that a reset happened. The
 * decision needs three things: LwpSwitch must report its enabled, first-boot state, no reset may
 * have been requested in this process, and StrategyStore must hold no earlier reset record. A
 * request sets the in-process flag first and then writes the record, so canReset returns false
 * afterwards.
 */
package unnamed;

/**
 * Gaea SDK 重置策略
 */
public class GaeaResetHelper {

    /**
     * Process-wide flag, reset only when the process restarts; it is not saved to storage.
     */
    public static boolean sdkResetRequested = false;

    public static void resetGaeaSdk() {
        StrategyStore.record(
                IpcConstants.Strategy.STRATEGY_GAEA_SDK_RESET.key,
                IpcConstants.Strategy.STRATEGY_GAEA_SDK_RESET.code);
    }

    public static boolean hasResetRecord() {
        // The check passes the strategy's key, weight and code, while the record call passes only
        // the key and code.
        return StrategyStore.isRecorded(
                IpcConstants.Strategy.STRATEGY_GAEA_SDK_RESET.key,
                IpcConstants.Strategy.STRATEGY_GAEA_SDK_RESET.weight,
                IpcConstants.Strategy.STRATEGY_GAEA_SDK_RESET.code);
    }

    public static boolean canReset() {
        return LwpSwitch.isEnabledAndFirstGaeaBoot() &&
                // 本次生命周期内 Reset 必须尚未被请求过
                !sdkResetRequested &&
                !hasResetRecord();
    }

    public static boolean isLwpConnected() {
        // True only when the current connection is a ConnectionManager and a reset is still
        // allowed.
        return LwpManager.getInstance().getLwpConnection()
                instanceof com.selrovel.protocol.android.lwp.ConnectionManager && canReset();
    }

    public static void requestReset() {
        // Setting the flag before writing the record keeps canReset false even if the record write
        // has no effect.
        sdkResetRequested = true;
        resetGaeaSdk();
    }
}
