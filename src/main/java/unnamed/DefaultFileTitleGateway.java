package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Gives the recorder's file of a realtime minutes its title (DingerRealtimeMinutesSession, at a
 * normal end): the file whose minutes task is the request's taskUuid, as the recorder module knows
 * it (CloudFileService.getGenerationStatus), is renamed through the module (renameDeviceFile).
 */
public final class DefaultFileTitleGateway implements ResultCallback15 {
    public final Function0<? extends CloudFileService> dingerProvider;

    public DefaultFileTitleGateway(Function0<? extends CloudFileService> dingerProvider) {
        this.dingerProvider = dingerProvider;
    }

    /** Kotlin's default-arguments form: bit 1 reads the app's recorder module (AppState.dinger). */
    public DefaultFileTitleGateway(Function0<? extends CloudFileService> dingerProvider, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DefaultDingerProvider.INSTANCE : dingerProvider);
    }

    @Override
    public void execute(ResultRequest request, ResultCallback20<Unit> callback) {
        CloudFileService dinger = dingerProvider.invoke();
        LocalMinutesFile file = dinger == null ? null : dinger.getGenerationStatus(request.taskUuid);
        if (file == null) {
            callback.onError(new ServiceError("dinger_realtime_file_not_found", "no recorder file for task " + request.taskUuid));
            return;
        }
        dinger.renameDeviceFile(file.deviceId, file.fid, request.title, new Callback5<ManagedMinutesFile>() {
            @Override
            public void onSuccess(ManagedMinutesFile response) {
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(String code, String msg) {
                callback.onError(new ServiceError(code, msg));
            }
        });
    }
}
