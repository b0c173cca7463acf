/*
 * Maps a MinutesItemViewModel to a ModelRecord, yielding null unless it has a non-blank device id
 * and a positive fid number; toModel gives the same result, null included. isNotGenerated reports
 * whether the model's summary state is NOT_GENERATED.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SnapshotMappingKt {

    public static final ModelRecord toModel(MinutesItemViewModel model) {
        return toModelOrNull(model);
    }

    public static final ModelRecord toModelOrNull(MinutesItemViewModel model) {
        String deviceId = model.getDeviceId();
        long fidNumber = model.getFidNumber();

        if (StringUtils6.isBlank(deviceId)) return null;
        // For example, a fid number of 0 or -1 gives null.
        if (fidNumber <= 0) return null;

        return new ModelRecord(
                deviceId,
                fidNumber,
                model.getFileId(),
                model.getAccountType(),
                model.getAccountId()
        );
    }

    public static final boolean isNotGenerated(@NotNull MinutesItemViewModel model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return DetailViewModelAccess.getSummaryState(model) == SummaryState.NOT_GENERATED;
    }
}
