/*
 * Helpers for a minutes detail screen: a one-line debug description of a hardware file model, a
 * lookup from a raw string to a PreviewMode by its label, and a check for a transition into a busy
 * state.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/* compiled from: MinutesDetailViewModel.kt */
@SourceDebugExtension("SMAP\nMinutesDetailViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailViewModel.kt\ncom/obtaren/qwnote/saas/detail/MinutesDetailViewModelKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,1276:1\n1#2:1277\n*E\n")
public final class HardwareFileKt {
    @NotNull
    public static final String describeHardwareFile(@Nullable HardwareFileInfoModel hardwareFile) {
        // A null model gives the fixed text "absent" rather than failing.
        if (hardwareFile == null) {
            return "absent";
        }
        Long deviceId = hardwareFile.deviceId;
        String fid = hardwareFile.fid;
        // Ready only when deviceId is non-null and non-zero and fid is non-empty and not the
        // string "0".
        boolean hardwareKeyReady = deviceId != null && deviceId.longValue() != 0 && fid != null && fid.length() != 0 && !Intrinsics.areEqual(fid, "0");
        StringBuilder append = new StringBuilder().append("deviceId=").append(deviceId).append(" fid=").append(fid != null ? "'" + fid + "'" : "null").append(" fileId=");
        String fileId = hardwareFile.fileId;
        String fileIdPart = fileId != null ? "'" + fileId + "'" : null;
        if (fileIdPart == null) {
            fileIdPart = "null";
        }
        StringBuilder append2 = append.append(fileIdPart).append(" fileStatus=");
        Integer fileStatus = hardwareFile.fileStatus;
        String fileStatusPart = fileStatus != null ? "'" + fileStatus + "'" : null;
        if (fileStatusPart == null) {
            fileStatusPart = "null";
        }
        // Example: deviceId 7, fid "0", no fileId and fileStatus 2 give "deviceId=7 fid='0'
        // fileId=null fileStatus='2' hardwareKeyReady=false".
        return append2.append(fileStatusPart).append(" hardwareKeyReady=").append(hardwareKeyReady).toString();
    }

    /**
     * Compares the raw string exactly and case-sensitively against the labels of ALL, BACK_ONLY
     * and HIDDEN in that order, so the first match wins; any other string gives null.
     */
    @Nullable
    public static final PreviewMode parseFileMode(@NotNull String rawMode) {
        Intrinsics.checkNotNullParameter(rawMode, "rawMode");
        PreviewMode mode = PreviewMode.ALL;
        if (rawMode.equals(mode.label)) {
            return mode;
        }
        PreviewMode mode2 = PreviewMode.BACK_ONLY;
        if (rawMode.equals(mode2.label)) {
            return mode2;
        }
        PreviewMode mode3 = PreviewMode.HIDDEN;
        if (rawMode.equals(mode3.label)) {
            return mode3;
        }
        return null;
    }

    public static final boolean isStatusChanged(@Nullable DetailUiState previousStatus, @NotNull DetailUiState currentStatus) {
        Intrinsics.checkNotNullParameter(currentStatus, "currentStatus");
        // True only on a transition from a known idle state to a busy (running) one; a null previous
        // state always gives false.
        return (previousStatus == null || previousStatus.isBusy() || !currentStatus.isBusy()) ? false : true;
    }
}
