/*
 * Turns a PortalTaskModel's businessType, status and summaryExtractStatus into UI states and phase
 * codes. resolveBaseStatus and resolvePhaseCode run the same decision ladder over type and status:
 * one gives a DetailUiState, the other a PHASE_ constant. resolveStatus then refines terminal base
 * states by summary progress. The boolean checks are built on these results, and isActive,
 * isFinished and isLiveTranscribing call one another, so changing one shifts the others.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class PortalTaskStatusKt {

    /**
     * Codes compared against the model's status field; STATUS_DEFAULT equals the literal 1 that
     * applyDefaultStatus writes.
     */
    public static final int STATUS_NONE = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 2;
    /** 转写失败。 */
    public static final int STATUS_FAILED = 13;
    /** 转写完成。 */
    public static final int STATUS_COMPLETED = 14;
    /** 已创建。 */
    public static final int STATUS_CREATED = 15;
    public static final int STATUS_CANCELLED = 25;
    public static final int STATUS_DEFAULT = 1;

    /**
     * businessType values: 0 and 1 take the file branch of both resolvers, 2 the transcription
     * branch, and 5 the recording rung of the fallback branch.
     */
    public static final int TYPE_AUDIO_FILE = 0;
    public static final int TYPE_VIDEO_FILE = 1;
    public static final int TYPE_TRANSCRIPTION = 2;
    public static final int TYPE_RECORDING = 5;

    /**
     * Return values of resolvePhaseCode.
     */
    public static final int PHASE_CREATED = 0;
    public static final int PHASE_RECORDING = 1;
    public static final int PHASE_TRANSCRIBING = 2;
    public static final int PHASE_FAILED = 3;
    public static final int PHASE_COMPLETED = 4;

    /** 按 businessType 重置 [PortalTaskModel.status]：转写类型置为 14，其余置为 1。 */
    public static final void resetStatus(@NonNull PortalTaskModel model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        applyDefaultStatus(model);
    }

    /**
     * Unlike resetStatus, this does no null check on model before writing status.
     */
    public static final void applyDefaultStatus(PortalTaskModel model) {
        model.status = model.businessType == null || model.businessType != PortalTaskStatusKt.TYPE_TRANSCRIPTION
                ? 1
                : PortalTaskStatusKt.STATUS_COMPLETED;
    }

    /**
     * 状态码 5、6、10–12、20–24 视为处理中。
     */
    public static final boolean isBusyStatus(int code) {
        // The upper bounds are exclusive, so 12 counts as busy while 13 (STATUS_FAILED) and 25
        // (STATUS_CANCELLED) do not.
        return code == 5
                || code == 6
                || (10 <= code && code < 13)
                || (20 <= code && code < 25);
    }

    public static final boolean isBusy(@NonNull PortalTaskModel portalTaskModel) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "<this>");
        return resolveStatus(portalTaskModel).isBusy();
    }

    /** True while transcribing; downstream states are false, the rest fall back to {@link #isActive}. */
    public static final boolean isInProgress(@NonNull PortalTaskModel portalTaskModel) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "<this>");
        DetailUiState state = resolveStatus(portalTaskModel);
        switch (state) {
            case TRANSCRIPTION_FAILED:
            case TRANSCRIPTION_COMPLETED:
            case SUMMARY_GENERATING:
            case SUMMARY_COMPLETED:
            case SUMMARY_FAILED:
                return false;
            case TRANSCRIBING:
                return true;
            case CREATED:
            case RECORDING:
            default:
                return isActive(portalTaskModel);
        }
    }

    public static final boolean isTerminal(@NonNull PortalTaskModel portalTaskModel) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "<this>");
        return resolveStatus(portalTaskModel).isTerminal();
    }

    /** True only when the failure is at the transcription step. */
    public static final boolean isFailed(@NonNull PortalTaskModel portalTaskModel) {
        // The phase check reads the raw status, so a failure status still counts even when
        // resolveStatus has replaced the base state with a summary state.
        Intrinsics.checkNotNullParameter(portalTaskModel, "<this>");
        return resolveStatus(portalTaskModel) == DetailUiState.TRANSCRIPTION_FAILED
                || resolvePhaseCode(portalTaskModel) == PHASE_FAILED;
    }

    /**
     * True only for a type-5 task whose status is in the busy set, because that is the only way
     * the ladder reaches PHASE_TRANSCRIBING for type 5.
     */
    public static final boolean isLiveTranscribing(PortalTaskModel model) {
        Integer businessType = model.businessType;
        return businessType != null && businessType == PortalTaskStatusKt.TYPE_RECORDING && resolvePhaseCode(model) == PHASE_TRANSCRIBING;
    }

    /**
     * False for created, failed, live-transcribing and finished tasks. For example, businessType 0
     * with status 0 gives PHASE_RECORDING and is not type 5, so it is active, while any non-busy
     * type-5 task is finished and so inactive.
     */
    public static final boolean isActive(PortalTaskModel model) {
        int phase = resolvePhaseCode(model);
        return (phase == PHASE_CREATED || phase == PHASE_FAILED || PortalTaskStatusKt.isLiveTranscribing(model)
                || PortalTaskStatusKt.isFinished(model)) ? false : true;
    }

    public static final boolean isFinished(PortalTaskModel model) {
        // Live transcription is excluded first. After that every type-5 task counts as finished
        // whatever its phase: type 5 with status 1 resolves to PHASE_RECORDING yet returns true.
        if (PortalTaskStatusKt.isLiveTranscribing(model)) {
            return false;
        }
        Integer businessType = model.businessType;
        return (businessType != null && businessType == PortalTaskStatusKt.TYPE_RECORDING) || resolvePhaseCode(model) == PHASE_COMPLETED;
    }

    public static final boolean hasFailed(PortalTaskModel model) {
        return resolvePhaseCode(model) == PHASE_FAILED;
    }

    /** Resolves the state from businessType, status and summaryExtractStatus. */
    @NonNull
    public static final DetailUiState resolveStatus(@NonNull PortalTaskModel model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        DetailUiState baseState = resolveBaseStatus(model);
        if (!baseState.isTerminal()) {
            return baseState;
        }
        // Only reached for terminal base states. summaryExtractStatus 0 or 1 gives
        // SUMMARY_GENERATING, 2 gives SUMMARY_COMPLETED and 3 gives SUMMARY_FAILED. Null or any
        // other value gives TRANSCRIPTION_COMPLETED, whatever the terminal base state was.
        Integer summaryStatus = model.summaryExtractStatus;
        return (summaryStatus != null && summaryStatus == 0) || (summaryStatus != null && summaryStatus == 1)
                ? DetailUiState.SUMMARY_GENERATING
                : (summaryStatus != null && summaryStatus == 2)
                ? DetailUiState.SUMMARY_COMPLETED
                : (summaryStatus != null && summaryStatus == 3)
                ? DetailUiState.SUMMARY_FAILED
                : DetailUiState.TRANSCRIPTION_COMPLETED;
    }

    public static final DetailUiState resolveBaseStatus(PortalTaskModel model) {
        // A null businessType becomes -1, so it matches no type and falls through to the
        // status-only rungs; a null status reads as STATUS_IDLE (0).
        int type = model.businessType == null ? -1 : model.businessType.intValue();
        int status = model.status == null ? PortalTaskStatusKt.STATUS_IDLE : model.status.intValue();
        // Trace: type 3 with status 11 is busy, so TRANSCRIBING. Type 5 with status 2 is not busy,
        // not 13 or 25, and lies in 0..2, so RECORDING. Type 5 with status 3 ends as
        // TRANSCRIPTION_COMPLETED.
        return type == PortalTaskStatusKt.TYPE_AUDIO_FILE || type == PortalTaskStatusKt.TYPE_VIDEO_FILE
                ? (status == PortalTaskStatusKt.STATUS_IDLE ? DetailUiState.RECORDING : DetailUiState.TRANSCRIPTION_COMPLETED)
                : type == PortalTaskStatusKt.TYPE_TRANSCRIPTION
                ? (status == PortalTaskStatusKt.STATUS_FAILED ? DetailUiState.TRANSCRIPTION_FAILED
                : status == PortalTaskStatusKt.STATUS_COMPLETED ? DetailUiState.TRANSCRIPTION_COMPLETED
                : status == PortalTaskStatusKt.STATUS_CREATED ? DetailUiState.CREATED : DetailUiState.TRANSCRIBING)
                : isBusyStatus(status)
                ? DetailUiState.TRANSCRIBING
                : status == PortalTaskStatusKt.STATUS_FAILED || status == PortalTaskStatusKt.STATUS_CANCELLED
                ? DetailUiState.TRANSCRIPTION_FAILED
                : (type == PortalTaskStatusKt.TYPE_RECORDING && status >= 0 && status < 3)
                ? DetailUiState.RECORDING : DetailUiState.TRANSCRIPTION_COMPLETED;
    }

    public static final int resolvePhaseCode(PortalTaskModel model) {
        // Unlike resolveBaseStatus, a null businessType becomes 0 here and takes the file branch.
        // A null-type task with status 0 gets PHASE_RECORDING here but TRANSCRIPTION_COMPLETED
        // from resolveBaseStatus.
        int type = model.businessType == null ? 0 : model.businessType.intValue();
        int status = model.status == null ? 0 : model.status.intValue();
        // Same ladder as resolveBaseStatus, with RECORDING, TRANSCRIPTION_COMPLETED,
        // TRANSCRIPTION_FAILED, CREATED and TRANSCRIBING swapped for the matching PHASE_
        // constants.
        return type == PortalTaskStatusKt.TYPE_AUDIO_FILE || type == PortalTaskStatusKt.TYPE_VIDEO_FILE
                ? (status == PortalTaskStatusKt.STATUS_IDLE ? PHASE_RECORDING : PHASE_COMPLETED)
                : type == PortalTaskStatusKt.TYPE_TRANSCRIPTION ? (status == PortalTaskStatusKt.STATUS_FAILED ? PHASE_FAILED : status == PortalTaskStatusKt.STATUS_COMPLETED ? PHASE_COMPLETED : status == PortalTaskStatusKt.STATUS_CREATED ? PHASE_CREATED : PHASE_TRANSCRIBING) : isBusyStatus(status) ? PHASE_TRANSCRIBING : (status == PortalTaskStatusKt.STATUS_FAILED || status == PortalTaskStatusKt.STATUS_CANCELLED) ? PHASE_FAILED : (type == PortalTaskStatusKt.TYPE_RECORDING && status >= 0 && status < 3) ? PHASE_RECORDING : PHASE_COMPLETED;
    }
}
