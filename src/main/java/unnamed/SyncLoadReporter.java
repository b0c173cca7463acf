/*
 * Sends sync load metrics to UserTrackLogger: outcomes under the load_rate key with a failure
 * code, a count of empty sync info, and a downgrade rate. One shared instance is reached through
 * getInstance.
 */
package unnamed;

import com.alibaba.android.sync.SyncError;
import com.alibaba.wukong.syncv2.SyncException;

/**
 * 同步打点Logger：错误数，成功率，降级率。
 */
public class SyncLoadReporter {

    public static final String LOAD_RATE_KEY = "load_rate";
    public static final String KEY_DOWNGRADE_RATE = "sync_info_downgrade_rate";

    public static final String CODE_SYNC_ERROR = "8000";
    public static final String CODE_LOAD_ERROR = "8001";
    public static final String CODE_DATA_ERROR = "8002";

    public SyncLoadReporter() {

    }

    public static final class SingletonHolder {

        public static SyncLoadReporter getInstance() {
            return INSTANCE;
        }

        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        public static final SyncLoadReporter INSTANCE = new SyncLoadReporter();
    }

    public static SyncLoadReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 上报出错的
     */
    public void reportException(Throwable e) {
        // A SyncException that carries a SyncError reports that error's numeric code as text, with
        // its reason, e.g. code 12 becomes "12". A SyncException without one, and any other
        // Throwable, sends code 8000 with the exception message.
        if (e instanceof SyncException) {
            SyncException se = (SyncException) e;
            SyncError syncError = se.getSyncError();
            String code = CODE_SYNC_ERROR;
            String msg = null;
            if (syncError == null) {
                msg = se.getMessage();
            } else {
                code = String.valueOf(syncError.code);
                msg = syncError.reason;
            }
            UserTrackLogger.reportFailure(
                    LOAD_RATE_KEY,
                    code, msg);
        } else {
            UserTrackLogger.reportFailure(LOAD_RATE_KEY,
                    CODE_SYNC_ERROR, e.getMessage());
        }
    }

    /**
     * 上报加载失败
     */
    public void reportLoadError(String description) {
        UserTrackLogger.reportFailure(LOAD_RATE_KEY,
                CODE_LOAD_ERROR, description);
    }

    /**
     * 上报加载失败
     */
    public void reportDataError(String description) {
        UserTrackLogger.reportFailure(LOAD_RATE_KEY,
                CODE_DATA_ERROR, description);
    }

    /**
     * 上报空数据错误
     */
    public void reportEmptyInfo() {
        UserTrackLogger.reportCount("sync_v2_info_empty", 1.0);
    }

    /**
     * 每次加载好了则上报一个
     */
    public void reportLoadDone() {
        UserTrackLogger.reportSuccess(LOAD_RATE_KEY);
    }

    /**
     * 进行降级率上报
     */
    public void reportDowngrade(boolean downgrade) {
        // A downgrade is recorded as a success, so the success rate under this key is the share of
        // loads that were downgraded.
        if (downgrade) {
            UserTrackLogger.reportSuccess(KEY_DOWNGRADE_RATE);
        } else {
            UserTrackLogger.reportFailure(KEY_DOWNGRADE_RATE,
                    "", "");
        }

    }

}
