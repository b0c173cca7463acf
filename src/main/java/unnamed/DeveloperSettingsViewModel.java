/*
 * Backs a developer settings screen for the connected device. It reads two device settings
 * (storage_type and auto_generate_minutes), lets the user toggle them, switches the release
 * environment and unbinds the device by serial number. Each value lives in a MutableState that
 * observers see as LiveData, and the DeviceSettings snapshot is swapped under lock so callbacks
 * and UI calls see whole values. refreshDeviceSettings and updateSetting raise requestCounter
 * before sending, and the callbacks re-check that the session's device is still current before
 * touching state. bindDinger attaches a listener that refreshes when a synced key changes on the
 * current device, and onCleared detaches it.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDeveloperSettingsViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeveloperSettingsViewModel.kt\ncom/example/noteapp/saas/settings/DeveloperSettingsViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,426:1\n1#2:427\n288#3,2:428\n*S KotlinDebug\n*F\n+ 1 DeveloperSettingsViewModel.kt\ncom/example/noteapp/saas/settings/DeveloperSettingsViewModel\n*L\n384#1:428,2\n*E\n")
public final class DeveloperSettingsViewModel extends BaseViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Deprecated
    @NotNull
    public static final String OFF = "0";

    @Deprecated
    @NotNull
    public static final String ON = "1";

    /**
     * The CloudFileService that settingListener is currently added to, or null. Only bindDinger
     * and unbindDinger change it, so it can lag behind what dingerProvider returns.
     */
    @Nullable
    public CloudFileService boundDinger;

    /**
     * Registered on at most one CloudFileService at a time (boundDinger) and removed in onCleared.
     */
    @NotNull
    public final DeviceSettingListener settingListener;

    /**
     * Every write here follows a write of the deviceSettings field under lock, so observers get
     * the same snapshot the field holds.
     */
    @NotNull
    public final MutableState<DeviceSettings> deviceSettingsData;

    /**
     * Starts from Environment.current and changes only through setEnvironment.
     */
    @NotNull
    public final MutableState<AppConfig.ReleaseChannel> environmentData;

    /**
     * One-shot event posted when the settings query fails for a device that is still current.
     */
    @NotNull
    public final MutableState<Event<Unit>> refreshErrorData;

    /**
     * One-shot event posted when writing a setting fails for a device that is still current.
     */
    @NotNull
    public final MutableState<Event<Unit>> updateErrorData;

    /**
     * True only while the unbind sent by saveDeviceName is waiting for its callback.
     */
    @NotNull
    public final MutableState<Boolean> loadingData;

    /**
     * Carries NO_CURRENT_DEVICE, SUCCESS or FAILURE from saveDeviceName.
     */
    @NotNull
    public final MutableState<Event<ErrorCode5>> saveResultData;

    /**
     * The LiveData fields are the same objects as the MutableState fields, typed read-only for
     * observers.
     */
    @NotNull
    public final LiveData<DeviceSettings> deviceSettingsLive;

    @NotNull
    public final LiveData<AppConfig.ReleaseChannel> environmentLive;

    @NotNull
    public final LiveData<Event<Unit>> refreshErrorLive;

    @NotNull
    public final LiveData<Event<Unit>> updateErrorLive;

    @NotNull
    public final LiveData<Boolean> loadingLive;

    @NotNull
    public final LiveData<Event<ErrorCode5>> saveResultLive;

    /**
     * Called afresh on each use, so the service may change or become null between two calls in the
     * same method.
     */
    @NotNull
    public final Function0<CloudFileService> dingerProvider;

    /**
     * Guards reads and writes of deviceSettings; MutableState updates are made after it is
     * released.
     */
    @NotNull
    public final Object lock;

    /** Bumped on every request so that stale responses can be ignored. */
    @NotNull
    public final AtomicInteger requestCounter;

    /**
     * compareAndSet on this flag lets only one saveDeviceName unbind be in flight.
     */
    @NotNull
    public final AtomicBoolean savingName;

    /**
     * Every access in this class goes through lock, and the value is replaced by new copies rather
     * than changed in place.
     */
    @NotNull
    public DeviceSettings deviceSettings;

    /**
     * Last storage_type read from or written to the device, or "-1" when there is no device, the
     * query failed or the value was blank.
     */
    @NotNull
    public String storageType;

    public DeveloperSettingsViewModel() {
        // Mask 1 tells the synthetic constructor that no provider was given, so
        // DingerProvider.INSTANCE is used.
        this(null, 1, null);
    }

    @NotNull
    public final LiveData<Event<ErrorCode5>> getStorageResultLive() {
        // Results of saveDeviceName.
        return this.saveResultLive;
    }

    @NotNull
    public final LiveData<Boolean> getLoadingLive() {
        return this.loadingLive;
    }

    @NotNull
    public final LiveData<Event<Unit>> getGenerateMinutesLive() {
        // Returns refreshErrorLive, which fires when the settings query fails.
        return this.refreshErrorLive;
    }

    @NotNull
    public final LiveData<Event<Unit>> getCloudStorageLive() {
        // Returns updateErrorLive, which fires when a setting write fails.
        return this.updateErrorLive;
    }

    @NotNull
    public final LiveData<DeviceSettings> getDeviceSettingsLive() {
        return this.deviceSettingsLive;
    }

    @NotNull
    public final LiveData<AppConfig.ReleaseChannel> getEnvironmentLive() {
        return this.environmentLive;
    }

    /**
     * Target of settingListener. It refreshes only when a session is connected, the change's
     * device id matches the session's under DeviceIdentityMatcher and the key is one of the two
     * synced keys; other changes are ignored.
     */
    public static final void onSettingChanged(DeveloperSettingsViewModel developerSettingsViewModel, DeviceSettingValue deviceSettingValue) {
        Intrinsics.checkNotNullParameter(developerSettingsViewModel, "this$0");
        Intrinsics.checkNotNullParameter(deviceSettingValue, "change");
        DingerSession dingerSession = developerSettingsViewModel.getCurrentDevice();
        if (dingerSession != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceSettingValue.deviceId, ((DingerSessionImpl) dingerSession).deviceId) && Companion.isSyncedSetting(deviceSettingValue.settingKey)) {
            developerSettingsViewModel.refreshDeviceSettings();
        }
    }

    /**
     * Returns null when there is no CloudFileService, no upload session, or the session's protocol client is
     * disconnected.
     */
    public final DingerSession getCurrentDevice() {
        CloudFileService dinger = this.dingerProvider.invoke();
        if (dinger == null) {
            return null;
        }
        DingerSession dingerSession = dinger.getActiveSession();
        if (dingerSession == null || !((DingerSessionImpl) dingerSession).protocolClient.isProtocolConnected()) {
            return null;
        }
        return dingerSession;
    }

    public final DeviceSettings getDeviceSettings() {
        DeviceSettings deviceSettings;
        // Taking the lock makes the read see the latest snapshot stored by another thread.
        synchronized (this.lock) {
            deviceSettings = this.deviceSettings;
        }
        return deviceSettings;
    }

    /**
     * A stored storageType of "0" or "1" wins. Anything else, including "-1", falls back to the
     * storage type code of the current device among the bound devices (their records carry none:
     * code 0), formatted by RecordingSettings. With no match, or with no connected session, code 0 is formatted.
     */
    public final String getStorageTypeValue() {
        Integer num;
        Object candidate;
        CloudFileService dinger = this.dingerProvider.invoke();
        DingerSession dingerSession = getCurrentDevice();
        if (dinger == null) {
            num = null;
        } else {
            List<DeviceRecord2> cachedFiles = dinger.getBoundDevices();
            if (cachedFiles == null) {
                num = null;
            } else {
                Iterator<DeviceRecord2> it = cachedFiles.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    // Stops at the first bound device whose devId matches the session's deviceId;
                    // with no connected session nothing matches and candidate ends null.
                    if (dingerSession != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(((DingerSessionImpl) dingerSession).deviceId, ((DeviceRecord2) candidate).devId)) {
                        break;
                    }
                }
                DeviceRecord2 deviceInfo = (DeviceRecord2) candidate;
                num = deviceInfo == null ? null : Integer.valueOf(0);
            }
        }
        String storedType = this.storageType;
        // Example: a stored "1" is returned as is, while "-1" or "2" is discarded and the
        // formatted code is returned instead.
        if (!Intrinsics.areEqual(storedType, "0") && !Intrinsics.areEqual(storedType, "1")) {
            storedType = null;
        }
        if (storedType == null) {
            RecordingSettings storageTypeFormatter = RecordingSettings.INSTANCE;
            int i = 0;
            if (num != null) {
                i = num.intValue();
            }
            return storageTypeFormatter.storageTypeValue(i);
        }
        return storedType;
    }

    @Override
    public void onCleared() {
        // Detaching the listener stops device changes from calling refreshDeviceSettings on a
        // cleared view model.
        unbindDinger();
    }

    public final void notifyNoCurrentDevice() {
        this.saveResultData.update(new Event<>(ErrorCode5.NO_CURRENT_DEVICE));
    }

    public final void setDeviceSettings(DeviceSettings deviceSettings) {
        Object lock = this.lock;
        // The field is set under lock and published after the lock is released.
        synchronized (lock) {
            this.deviceSettings = deviceSettings;
        }
        this.deviceSettingsData.update(deviceSettings);
    }

    /**
     * Takes a new request id first, so any refresh still in flight drops its answer. With no
     * session it resets at once to the all-default snapshot and storageType "-1". Otherwise it
     * publishes a copy of the current snapshot and queries both synced keys; the callback carries
     * the id and the session the query went to.
     */
    public final void refreshDeviceSettings() {
        DingerSession currentDevice;
        int incrementAndGet = this.requestCounter.incrementAndGet();
        currentDevice = getCurrentDevice();
        if (currentDevice == null) {
            this.storageType = "-1";
            setDeviceSettings(new DeviceSettings(false, false, false, false, false, 31, null));
        } else {
            setDeviceSettings(DeviceSettings.copy$default(getDeviceSettings(), false, false, false, false, false, 6, null));
            List list = CollectionsKt.listOf(new String[]{"storage_type", "auto_generate_minutes"});
            DeviceSettingsRefreshCallback callback = new DeviceSettingsRefreshCallback(incrementAndGet, this, currentDevice);
            ((DingerSessionImpl) currentDevice).queryDeviceInfo(list, (Callback) callback);
        }
    }

    public final void setAutoGenerateMinutes(boolean enabled) {
        boolean idle;
        DeviceSettings deviceSettings = getDeviceSettings();
        // Ignored until a refresh has loaded the settings, while a write of this setting is in
        // flight, or when the value would not change.
        if (deviceSettings.loaded) {
            if (!deviceSettings.autoGenerateSaving) {
                idle = true;
            } else {
                idle = false;
            }
            if (idle && deviceSettings.autoGenerateMinutes != enabled) {
                // Example: enabled true sends "1", enabled false sends "0".
                String value = null;
                if (enabled) {
                    value = "1";
                }
                if (value == null) {
                    value = "0";
                }
                updateSetting(SettingType.AUTO_GENERATE_MINUTES, "auto_generate_minutes", value, enabled);
            }
        }
    }

    public final void setCloudStorage(boolean enabled) {
        boolean idle;
        DeviceSettings deviceSettings = getDeviceSettings();
        if (deviceSettings.loaded) {
            if (!deviceSettings.cloudStorageSaving) {
                idle = true;
            } else {
                idle = false;
            }
            if (idle && deviceSettings.cloudStorage != enabled) {
                // Enabling sends getStorageTypeValue(), for example a stored "1" or else the
                // formatted code; disabling sends "-1".
                updateSetting(SettingType.CLOUD_STORAGE, "storage_type", enabled ? getStorageTypeValue() : "-1", enabled);
            }
        }
    }

    /**
     * Returns true only when the channel is supported and differs from Environment.current; then
     * the environment is set and published. An unsupported or unchanged channel changes nothing
     * and returns false.
     */
    public final boolean setEnvironment(@NotNull AppConfig.ReleaseChannel releaseChannel) {
        Intrinsics.checkNotNullParameter(releaseChannel, "environment");
        Environment environment = Environment.INSTANCE;
        if (environment.isSupported(releaseChannel)) {
            environment.getClass();
            if (Environment.current == releaseChannel) {
                return false;
            }
            environment.setCurrent(releaseChannel);
            this.environmentData.update(releaseChannel);
            return true;
        }
        return false;
    }

    /**
     * Safe to call repeatedly. The listener moves only when the provider returns a different
     * CloudFileService instance, and is detached from the old one first.
     */
    public final void bindDinger() {
        CloudFileService dinger = this.dingerProvider.invoke();
        CloudFileService previousDinger = this.boundDinger;
        if (previousDinger != dinger) {
            if (previousDinger != null) {
                previousDinger.removeFileListener(this.settingListener);
            }
            this.boundDinger = dinger;
            if (dinger != null) {
                dinger.addFileListener(this.settingListener);
            }
        }
    }

    /**
     * boundDinger is cleared even when it was already null, so a later bindDinger attaches again
     * to whatever the provider returns.
     */
    public final void unbindDinger() {
        CloudFileService dinger = this.boundDinger;
        if (dinger != null) {
            dinger.removeFileListener(this.settingListener);
        }
        this.boundDinger = null;
    }

    /**
     * With no CloudFileService, or no name from either source, the result is NO_CURRENT_DEVICE and nothing
     * is sent.
     */
    public final void saveDeviceName() {
        CloudFileService dinger = this.dingerProvider.invoke();
        if (dinger == null) {
            notifyNoCurrentDevice();
            return;
        }
        String serialNumber = null;
        // Prefer the connected session's serial number, then the current bound device's; the
        // unbind goes by serial number.
        DingerSession dingerSession = dinger.getActiveSession();
        if (dingerSession != null) {
            String sessionName = ((DingerSessionImpl) dingerSession).serialNumber;
            if (sessionName != null && !StringsKt.isBlank(sessionName)) {
                serialNumber = sessionName;
            }
        }
        if (serialNumber == null) {
            DeviceRecord2 deviceInfo = dinger.getCurrentDevice();
            if (deviceInfo != null) {
                String deviceName = deviceInfo.sn;
                if (deviceName != null && !StringsKt.isBlank(deviceName)) {
                    serialNumber = deviceName;
                }
            }
        }
        if (serialNumber == null) {
            notifyNoCurrentDevice();
            return;
        }
        // A call made while an unbind is in flight returns without sending and without posting a
        // result event.
        if (!this.savingName.compareAndSet(false, true)) {
            return;
        }
        // The loading flag stays true until one of the callbacks below clears it.
        this.loadingData.update(Boolean.TRUE);
        dinger.unbind(serialNumber, null, new Callback<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
                Intrinsics.checkNotNullParameter(t, "t");
                DeveloperSettingsViewModel.this.savingName.set(false);
                DeveloperSettingsViewModel.this.loadingData.update(Boolean.FALSE);
                DeveloperSettingsViewModel.this.refreshDeviceSettings();
                DeveloperSettingsViewModel.this.saveResultData.update(new Event<>(ErrorCode5.SUCCESS));
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                DeveloperSettingsViewModel.this.savingName.set(false);
                DeveloperSettingsViewModel.this.loadingData.update(Boolean.FALSE);
                DeveloperSettingsViewModel.this.saveResultData.update(new Event<>(ErrorCode5.FAILURE));
            }
        });
    }

    /**
     * Sends one setting write to the connected device. With no session it only refreshes, which
     * resets the snapshot to defaults if there is still no session. Otherwise it keeps the
     * setting's current value for rollback, stores and publishes the markPending snapshot, then
     * sends key and value; UpdateSettingCallback handles the result.
     */
    public final void updateSetting(SettingType settingType, String settingKey, String value, boolean enabled) {
        boolean previousValue;
        DingerSession currentSession = getCurrentDevice();
        if (currentSession == null) {
            refreshDeviceSettings();
            return;
        }
        // Raising the counter makes a refresh in flight drop its answer, so that answer cannot
        // overwrite the pending snapshot stored below.
        this.requestCounter.incrementAndGet();
        DeviceSettings deviceSettings = getDeviceSettings();
        switch (settingType) {
            case CLOUD_STORAGE:
                previousValue = deviceSettings.cloudStorage;
                break;
            case AUTO_GENERATE_MINUTES:
                previousValue = deviceSettings.autoGenerateMinutes;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        DeviceSettings pending;
        synchronized (this.lock) {
            // Building the snapshot from the field inside the lock keeps a change made by another
            // thread between the earlier read and this point.
            pending = markPending(this.deviceSettings, settingType, enabled);
            this.deviceSettings = pending;
        }
        this.deviceSettingsData.update(pending);
        UpdateSettingCallback callback = new UpdateSettingCallback(settingType, this, currentSession, value, previousValue);
        ((DingerSessionImpl) currentSession).setDeviceSettingsCallback(settingKey, value, callback);
    }

    /**
     * Called by UpdateSettingCallback.onSuccess to settle the stored snapshot after a write
     * succeeds; each setting type gets its own copy.
     */
    public final DeviceSettings revertSetting(DeviceSettings deviceSettings, SettingType settingType) {
        switch (settingType) {
            case CLOUD_STORAGE:
                return DeviceSettings.copy$default(deviceSettings, false, false, false, false, false, 23, null);
            case AUTO_GENERATE_MINUTES:
                return DeviceSettings.copy$default(deviceSettings, false, false, false, false, false, 15, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Called with the value from before the write by UpdateSettingCallback.onException to put the
     * setting back after a write fails.
     */
    public final DeviceSettings applyPending(DeviceSettings deviceSettings, SettingType settingType, boolean enabled) {
        switch (settingType) {
            case CLOUD_STORAGE:
                return DeviceSettings.copy$default(deviceSettings, false, enabled, false, false, false, 21, null);
            case AUTO_GENERATE_MINUTES:
                return DeviceSettings.copy$default(deviceSettings, false, false, enabled, false, false, 11, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the snapshot shown while a write is in flight. The requested value is passed as in
     * applyPending, with one further argument set to true.
     */
    public final DeviceSettings markPending(DeviceSettings deviceSettings, SettingType settingType, boolean enabled) {
        switch (settingType) {
            case CLOUD_STORAGE:
                return DeviceSettings.copy$default(deviceSettings, false, enabled, false, true, false, 21, null);
            case AUTO_GENERATE_MINUTES:
                return DeviceSettings.copy$default(deviceSettings, false, false, enabled, false, true, 11, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Handles the result of one updateSetting write. Both outcomes first check that the current
     * session's deviceId still equals the one the write went to; if not, they refresh instead,
     * since the snapshot may now describe another device. requestCounter is not checked here, so a
     * later refresh or write does not suppress this result.
     */
    public static final class UpdateSettingCallback implements Callback<Unit> {

        public final SettingType settingType;
        public final DeveloperSettingsViewModel viewModel;
        public final DingerSession session;
        public final String value;
        public final boolean previousValue;

        public UpdateSettingCallback(SettingType settingType, DeveloperSettingsViewModel developerSettingsViewModel, DingerSession dingerSession, String value, boolean previousValue) {
            this.settingType = settingType;
            this.viewModel = developerSettingsViewModel;
            this.session = dingerSession;
            this.value = value;
            this.previousValue = previousValue;
        }

        @Override
        public void onSuccess(@NotNull Unit t) {
            Intrinsics.checkNotNullParameter(t, "t");
            DingerSession currentDevice = this.viewModel.getCurrentDevice();
            // When no session is connected the left side is null, and it then differs from the
            // session's device id.
            boolean areEqual = Intrinsics.areEqual(currentDevice != null ? ((DingerSessionImpl) currentDevice).deviceId : null, this.session.getDeviceId());
            if (!areEqual) {
                this.viewModel.refreshDeviceSettings();
                return;
            }
            if (this.settingType == SettingType.CLOUD_STORAGE) {
                // Only a successful storage write updates storageType, so getStorageTypeValue can
                // reuse the value just sent, for example "-1" after disabling.
                this.viewModel.storageType = this.value;
            }
            DeveloperSettingsViewModel viewModel = this.viewModel;
            DeviceSettings reverted;
            synchronized (viewModel.lock) {
                reverted = viewModel.revertSetting(viewModel.deviceSettings, this.settingType);
                viewModel.deviceSettings = reverted;
            }
            viewModel.deviceSettingsData.update(reverted);
        }

        @Override
        public void onException(@NotNull String code, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(msg, "msg");
            DingerSession currentDevice = this.viewModel.getCurrentDevice();
            boolean areEqual = Intrinsics.areEqual(currentDevice != null ? ((DingerSessionImpl) currentDevice).deviceId : null, this.session.getDeviceId());
            if (!areEqual) {
                this.viewModel.refreshDeviceSettings();
                return;
            }
            DeveloperSettingsViewModel developerSettingsViewModel = this.viewModel;
            DeviceSettings restored;
            synchronized (developerSettingsViewModel.lock) {
                // Writes previousValue back through applyPending and publishes it, then posts
                // updateErrorData.
                restored = developerSettingsViewModel.applyPending(developerSettingsViewModel.deviceSettings, this.settingType, this.previousValue);
                developerSettingsViewModel.deviceSettings = restored;
            }
            developerSettingsViewModel.deviceSettingsData.update(restored);
            this.viewModel.updateErrorData.update(new Event<>(Unit.INSTANCE));
        }
    }

    public DeveloperSettingsViewModel(Function0 dingerProvider, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask set means the caller gave no provider, so DingerProvider.INSTANCE is used.
        this((mask & 1) != 0 ? DingerProvider.INSTANCE : dingerProvider);
    }

    @SuppressWarnings("unchecked")
    public DeveloperSettingsViewModel(@NotNull Function0<? extends CloudFileService> dingerProvider) {
        Intrinsics.checkNotNullParameter(dingerProvider, "dingerProvider");
        this.dingerProvider = (Function0<CloudFileService>) dingerProvider;
        this.lock = new Object();
        this.requestCounter = new AtomicInteger();
        this.savingName = new AtomicBoolean();
        // Starts from the same all-default snapshot that refreshDeviceSettings uses when no
        // session is connected.
        this.deviceSettings = new DeviceSettings(false, false, false, false, false, 31, null);
        this.storageType = "-1";
        // The listener captures this view model, so unbindDinger in onCleared is what releases it
        // from the CloudFileService.
        this.settingListener = change -> onSettingChanged(this, change);
        // Starts with the same snapshot as the field, so observers and getDeviceSettings agree
        // before the first refresh.
        this.deviceSettingsData = new MutableState<>(this.deviceSettings);
        Environment.INSTANCE.getClass();
        // Taken from Environment.current once, when the view model is built.
        this.environmentData = new MutableState<>(Environment.current);
        this.refreshErrorData = new MutableState<>();
        this.updateErrorData = new MutableState<>();
        this.loadingData = new MutableState<>(Boolean.FALSE);
        this.saveResultData = new MutableState<>();
        this.deviceSettingsLive = this.deviceSettingsData;
        this.environmentLive = this.environmentData;
        this.refreshErrorLive = this.refreshErrorData;
        this.updateErrorLive = this.updateErrorData;
        this.loadingLive = this.loadingData;
        this.saveResultLive = this.saveResultData;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * True only for the two keys refreshDeviceSettings queries; the match is exact and
         * case-sensitive.
         */
        public final boolean isSyncedSetting(@NotNull String settingKey) {
            Intrinsics.checkNotNullParameter(settingKey, "settingKey");
            return settingKey.equals("storage_type") || settingKey.equals("auto_generate_minutes");
        }
    }

    /**
     * Selects which setting updateSetting, its three snapshot helpers and UpdateSettingCallback
     * act on.
     */
    public enum SettingType {
        CLOUD_STORAGE,
        AUTO_GENERATE_MINUTES
    }
}
