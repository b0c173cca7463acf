package unnamed;

import android.content.Context;

import com.obtaren.qwnote.app.R;

import kotlin.jvm.functions.Function0;

/**
 * The live recording screen's "device offline" notice (MinutesRealtimeFragment): shown at once,
 * not cancellable; its one button runs onConfirm.
 */
public final class OfflineDialogFactory {
    public static final OfflineDialogFactory INSTANCE = new OfflineDialogFactory();

    private OfflineDialogFactory() {
    }

    public final ActionDialog createOfflineDialog(Context context, Function0<?> onConfirm) {
        ActionDialog.Builder builder = ActionDialog.companion.createBuilder(context);
        builder.setTitleRes(R.string.minutes_realtime_device_offline_title);
        builder.setMessageRes(R.string.minutes_realtime_device_offline_message);
        builder.setPositiveButtonResource(R.string.qwennote_common_confirm, (dialog, which) -> onConfirm.invoke());
        builder.cancelable = false;
        return builder.show();
    }
}
