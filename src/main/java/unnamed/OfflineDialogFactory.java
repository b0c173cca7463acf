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

    public final QNAlertDialog createOfflineDialog(Context context, Function0<?> onConfirm) {
        QNAlertDialog.Builder builder = QNAlertDialog.createBuilder(context);
        builder.setTitleRes(R.string.minutes_realtime_device_offline_title);
        builder.setMessageRes(R.string.minutes_realtime_device_offline_message);
        builder.setPositiveButtonResource(R.string.qwennote_common_confirm, (dialog, which) -> onConfirm.invoke());
        builder.setCancelable(false);
        return builder.show();
    }
}
