/*
 * Predicate over server mission records that keeps only those whose type is null or 0.
 * toAudioMemos applies it before conversion, so records of any other type never become memos.
 */
package unnamed;

import com.obtaren.qwnote.dinger.audiomemo.rpc.model.MissionInfoModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class MissionTypeFilter extends Lambda<Boolean> implements Function1<MissionInfoModel, Boolean> {
    public static final MissionTypeFilter INSTANCE = new MissionTypeFilter();

    public MissionTypeFilter() {
        super(1);
    }

    @NonNull

    @Override
    public final Boolean invoke(MissionInfoModel mission) {
        Integer type = mission.type;
        return type == null || type != null && type.intValue() == 0;
    }

}
