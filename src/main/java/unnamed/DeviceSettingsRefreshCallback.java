/*
 * Handles the answer to the settings query sent by refreshDeviceSettings. An answer is dropped
 * when a newer request id has been taken, and it triggers a new refresh when the connected device
 * has changed since the query. Otherwise success turns the two returned values into a loaded
 * DeviceSettings snapshot, and failure resets to defaults and posts refreshErrorData.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDeveloperSettingsViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeveloperSettingsViewModel.kt\ncom/example/noteapp/saas/settings/DeveloperSettingsViewModel$refreshDeviceSettings$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,426:1\n1#2:427\n*E\n")
public final class DeviceSettingsRefreshCallback implements Callback<Map<String, String>> {

    public final int requestId;
    public final DeveloperSettingsViewModel viewModel;
    public final DingerSession session;

    public DeviceSettingsRefreshCallback(int requestId, DeveloperSettingsViewModel developerSettingsViewModel, DingerSession dingerSession) {
        this.requestId = requestId;
        this.viewModel = developerSettingsViewModel;
        this.session = dingerSession;
    }

    @Override
    public void onSuccess(@NotNull Map<String, String> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // Any later refreshDeviceSettings or updateSetting raises the counter past this id, which
        // makes this answer stale.
        if (this.requestId != this.viewModel.requestCounter.get()) {
            return;
        }
        DingerSession dingerSession = this.viewModel.getCurrentDevice();
        if (!Intrinsics.areEqual(dingerSession == null ? null : ((DingerSessionImpl) dingerSession).deviceId, this.session.getDeviceId())) {
            this.viewModel.refreshDeviceSettings();
            return;
        }
        // A missing storage_type is treated as "". Where StringsKt.isBlank holds for the value,
        // storage reads as "-1", which is off.
        String storageType = t.get("storage_type");
        if (storageType == null) {
            storageType = "";
        }
        this.viewModel.storageType = StringsKt.isBlank(storageType) ? "-1" : storageType;
        // Example: storage_type "1" with auto_generate_minutes "1" gives storage on and
        // auto-generate on; auto-generate is on only for exactly "1".
        this.viewModel.setDeviceSettings(new DeviceSettings(true, !Intrinsics.areEqual(this.viewModel.storageType, "-1"), Intrinsics.areEqual(t.get("auto_generate_minutes"), "1"), false, false, 24, null));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (this.requestId != this.viewModel.requestCounter.get()) {
            return;
        }
        DingerSession dingerSession = this.viewModel.getCurrentDevice();
        if (!Intrinsics.areEqual(dingerSession == null ? null : ((DingerSessionImpl) dingerSession).deviceId, this.session.getDeviceId())) {
            this.viewModel.refreshDeviceSettings();
            return;
        }
        // Same reset as refreshDeviceSettings with no session, plus the error event.
        this.viewModel.storageType = "-1";
        this.viewModel.setDeviceSettings(new DeviceSettings(false, false, false, false, false, 31, null));
        this.viewModel.refreshErrorData.update(new Event<>(Unit.INSTANCE));
    }
}
