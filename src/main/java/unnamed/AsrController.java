/*
 * Declares the speech-recognition service contract: starting and toggling recognition, license and
 * permission queries, summary requests and settings, each reporting through a ResultCallback16.
 * State is exposed as an AsrInfo snapshot from getAsrInfo. Changes reach registered
 * AsrInfoListener, LicenseListener and TextChangeListener objects, which callers remove with the
 * matching remove method.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryLicenseInfoResultModel;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ASR 是 Automatic Speech Recognition 的缩写，ASR控制器接口定义了ASR功能的语音转文字的功能。
 */
public interface AsrController extends BaseService2 {

    int DEFAULT_MAX_COUNT = 100;
    String AI_AGENT_SCENE = "ai_agent";
    /**
     * 进行中会议提醒场景
     */
    String ONGOING_CONF_ALERT_SCENE = "ongoing_conf_alert";
    String SUMMARY_TAB = "Summary";
    /**
     * String flags for on and off; AsrInfo.isRetainOriginalAudio compares against DISABLED, so
     * only the exact string "0" counts as off.
     */
    String ENABLED = "1";
    String DISABLED = "0";

    void addAsrInfoListener(AsrInfoListener listener);

    void addLicenseListener(LicenseListener listener);

    void checkAsrPermission(String meetingConfId, ResultCallback16<Boolean> callback);

    void fetchAsrStatus(ResultCallback16 callback);

    @NonNull
    AsrInfo getAsrInfo();

    /**
     * Synchronous counterpart of queryLicenseInfo: returns the model directly instead of through a
     * callback.
     */
    MoziQueryLicenseInfoResultModel getLicenseInfoSync(String meetingConfId);

    boolean isAsrRunning();

    /**
     * 查询授权信息
     */
    void queryLicenseInfo(String meetingConfId, ResultCallback16<MoziQueryLicenseInfoResultModel> callback);

    void queryReceiverInfo(int type, ResultCallback16 callback);

    void removeAsrInfoListener(AsrInfoListener listener);

    void removeLicenseListener(LicenseListener listener);

    void removeTextChangeListener(TextChangeListener listener);

    void requestSummary(String from, ResultCallback16 callback);

    /**
     * The id list is annotated nullable, so implementations must accept null.
     */
    void sendRoleSubResourceIds(@Nullable List<String> subResourceIds, ResultCallback16 callback);

    /**
     * 设置自动纪要
     */
    void setAutoSummary(boolean autoSummary, ResultCallback16 callback);

    /**
     * ASR toggle
     */
    void setAsrEnabled(String from, boolean enabled, ResultCallback16 callback);
    /**
     * 设置自动开启ASR
     */
    void setAsrAutoStart(boolean autoStart, ResultCallback16 callback);

    void addTextChangeListener(TextChangeListener listener);

    void startAsr(StartAsrRequest oriRequest, ResultCallback16 callback);

    /**
     * Lifecycle values held in AsrInfo.asrState; a freshly created AsrInfo starts at Default.
     */
    enum AsrState {
        Default,
        Active,
        /**
         * 暂停
         */
        Paused,
        /**
         * 已关闭
         */
        Ended
    }

    /**
     * 启动ASR的请求参数
     */
    class StartAsrRequest {
        /**
         * Plain mutable request holder. receiverType is a boxed Integer so it can be left null,
         * and toString then prints null.
         */
        public String scene;
        public boolean autoStart;//是否是自动开启
        public Integer receiverType;

        @Override
        public String toString() {
            return "StartAsrRequest{" +
                "scene='" + scene + '\'' +
                ", autoStart=" + autoStart +
                ", receiverType=" + receiverType +
                '}';
        }
    }

    /**
     * Mutable snapshot of recognition state, passed to AsrInfoListener as old and new values. The
     * int STATE constants are separate from asrState and are not used inside this class.
     */
    class AsrInfo {
        public static final int STATE_NONE = 0;
        public static final int STATE_PENDING = 1;
        public static final int STATE_RUNNING = 2;
        public static final int STATE_STOPPED = 3;
        public String receiverNick;
        public long owner;
        public AsrState asrState = AsrState.Default;
        public boolean canCreateSummary;
        public int receiverType = 0;
        public int startType;
        public long creator;
        public long closer;
        public String settingValue;

        public boolean isForceDisabled() {
            // Null-safe: a null settingValue gives false, and only the exact string force_disable
            // gives true.
            return "force_disable".equals(settingValue);
        }

        public int autoStartFailedCode;

        public List<String> roleSubResourceIds;
        public boolean allowAllParticipantsStart;
        public String receiverTypeChangeScene;
        /**
         * 默认原始录音保留，只有 ‘0’ 才关闭
         */
        public String retainOriginalAudio;

        public boolean isRetainOriginalAudio() {
            // Any value other than "0", including null or "1", means retained; for example, null
            // returns true because DISABLED.equals(null) is false.
            return !DISABLED.equals(retainOriginalAudio);
        }

        @Override
        public String toString() {
            return "AsrInfo{" +
                "asrState=" + asrState +
                ", canCreateSummary=" + canCreateSummary +
                ", receiverType=" + receiverType +
                ", receiverNick='" + receiverNick + '\'' +
                ", startType=" + startType +
                ", creator=" + creator +
                ", closer=" + closer +
                ", owner=" + owner +
                ", allowAllParticipantsStart=" + allowAllParticipantsStart +
                ", settingValue=" + settingValue +
                ", autoStartFailedCode=" + autoStartFailedCode +
                ", roleSubResourceIds=" + roleSubResourceIds +
                ", receiverTypeChangeScene='" + receiverTypeChangeScene + '\'' +
                ", retainOriginalAudio='" + retainOriginalAudio + '\'' +
                '}';
        }

    }

    interface LicenseListener {
        void onLicenseResult(@NonNull String eventId, @NonNull MoziQueryLicenseInfoResultModel result);
    }

    interface TextChangeListener {
        void onTextChanged(MoziMinutesTextChangeMessage text);
    }

    interface AsrInfoListener {
        /**
         * Receives both the previous and the updated snapshot, so a listener can see which fields
         * changed.
         */
        void onAsrInfoChanged(@NonNull final AsrController.AsrInfo oldInfo, @NonNull final AsrController.AsrInfo newInfo);
    }
}
