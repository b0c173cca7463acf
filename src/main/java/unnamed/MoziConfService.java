/*
 * Declares a service for conference functions per organisation. It covers loading function lists,
 * counts and features, reading and switching per-key enabled flags, license and version info, and
 * adding or removing listeners for string and function-detail changes. The constants give level
 * values and the four states that `getState()` returns. `ConfFeature` pairs each conference
 * feature with a string key.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziBizFunctionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfLicenseInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziActionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziVersionModel;

import java.util.List;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public interface MoziConfService extends BaseService2 {
    /**
     * The levels run `INVALID_LEVEL` -1, `NONE_LEVEL` 0, `BASE_LEVEL` 1 and `DEFAULT_LEVEL` 2.
     */
    public static final int BASE_LEVEL = 1;
    public static final int DEFAULT_LEVEL = 2;
    public static final int INVALID_LEVEL = -1;
    public static final String NORMAL_ORG = "normal_org";
    public static final int NONE_LEVEL = 0;
    /**
     * The states run idle 0, active 1, paused 2 and ended 3.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_ENDED = 3;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 2;

    public static enum ConfFeature {

        /**
         * Each constant carries its string key in `key`, fixed at construction.
         */
        CoHost("enable_conf_to_cohost"),
        /**
         * 水印
         */
        WaterMark("enable_conf_to_watermark"),
        /**
         * 云录制
         */
        CloudRecord("enable_conf_to_cloudrecording"),
        /**
         * AI 会议纪要
         */
        AiMinutes("enable_ai_minutes"),

        Translation("enable_conf_to_translation"),
        /**
         * 同声传译
         */
        Interpreter("enable_conf_to_interpreter"),

        TransToLive("enable_conf_to_broadcast"),

        /**
         * 集体照
         */
        GroupPhoto("enable_conf_group_photo"),

        /**
         * 电话入会
         */
        DialIn("enable_conf_to_dialin"),

        /**
         * 实时批注
         */
        Annotation("enbale_conf_to_annotate"),

        /**
         * 电话入会邀请
         */
        PstnInvite("rcs_call"),

        /**
         * 电话入会邀请线路升级开关
         */
        PstnInviteV2("rcs_call_v2"),

        WaitingRoom("enable_waiting_room"),

        /**
         * These last entries hold limits on duration, participant count and open cameras, plus a
         * ringtone switch; their keys are not `enable_`-style flags.
         */
        MaxDuration("max_duration"),
        MaxParticipant("max_amount"),
        MaxCamera("max_open_camera"),
        CustomRingtone("enable_custom_call_ringtone");

        public final String key;

        ConfFeature(String key) {
            this.key = key;
        }

        /**
         * Builds a new array on each call that lists all 17 constants in declaration order, so
         * callers may change it without side effects.
         */
        public static ConfFeature[] getValues() {
            return new ConfFeature[]{ CoHost, WaterMark, CloudRecord, AiMinutes, Translation, Interpreter, TransToLive, GroupPhoto, DialIn, Annotation, PstnInvite, PstnInviteV2, WaitingRoom, MaxDuration, MaxParticipant, MaxCamera, CustomRingtone };
        }
    }

    public static interface StringCallback {
        public void onResult(@NotNull String string);
    }

    /**
     * Delivers a string together with the previous and the new detail model, and either model may
     * be null.
     */
    public static interface FunctionDetailCallback {
        public void onDetailResult(@NotNull String string, @Nullable MoziFunctionDetailModel old, @Nullable MoziFunctionDetailModel newModel);
    }

    /**
     * A mutable pair of ints, implicitly static, returned by `getCounts` and delivered by
     * `loadCounts`.
     */
    class IntPair {
        public int first;
        public int second;
    }

    /**
     * Each `add*Listener` has a matching `remove*Listener` below.
     */
    public void addDetailListener(FunctionDetailCallback functionDetailCallback);

    public void addStringListener(StringCallback stringCallback);

    /**
     * May return null.
     */
    @Nullable
    public FunctionStatusManager getConfSession();

    @ExperimentalApi3
    public MoziActionInfoModel getActionInfo();

    public String getCurrentOrgId();

    @ExperimentalApi3
    public MoziVersionModel getVersion();

    @ExperimentalApi3
    public MoziBizFunctionModel findFunction(String string);

    @ExperimentalApi3
    public MoziFunctionDetailModel getFunctionDetail(String string);

    /**
     * 加载列表
     *
     * @param orgId  组织对应的 ID 标志
     * @param resultCallback 列表回调
     */
    public void loadFunctions(String orgId, ResultCallback16<FunctionListResult> resultCallback);

    public void setListener(ConfListener confListener);

    @ExperimentalApi3
    public void updateLicense(MoziConfLicenseInfoModel mobiTrialInfoModel);

    @ExperimentalApi3
    public void updateFunctions(List<MoziBizFunctionModel> list, boolean flag);

    /**
     * 读取对应 key 的状态值
     */
    @ExperimentalApi3
    public boolean isEnabled(String key);

    /**
     * Returns a boolean, unlike `isEnabled`, which reads the flag for the same kind of key.
     */
    public boolean setEnabled(String key, boolean flag);

    public void removeDetailListener(FunctionDetailCallback functionDetailCallback);

    public void removeFunction(String s);

    public void removeStringListener(StringCallback stringCallback);

    /**
     * The asynchronous counterpart of `getCounts`, delivering an `IntPair` through the callback.
     */
    public void loadCounts(String s, ResultCallback16<IntPair> resultCallback);

    /**
     * Takes a raw `ResultCallback16`, so its result type is not fixed here.
     */
    public void loadFeature(String string, ResultCallback16 resultCallback);

    public IntPair getCounts(String key);

    public int getState();

    @ExperimentalApi3
    public boolean isLicensed();

    /**
     * 设置允许的 tag list
     */
    public void setAllowedTags(List<String> tagList);
}
