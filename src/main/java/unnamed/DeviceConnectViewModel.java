/*
 * Drives a device connect screen through a ConnectStatus LiveData, plus device id and name
 * LiveData filled by a product lookup. The CloudFileService comes from dingerProvider on every
 * call, so a null service makes checkProduct return quietly and makes connect fail. checkProduct
 * runs at most one successful lookup start per view model, moving DISCOVERED to CHECKING_PRODUCT
 * and back. connect starts only from DISCOVERED and goes to CONNECTING, then SUCCESS or FAILURE.
 * Both methods set state with setValue, which LiveData allows only on the main thread, while the
 * service callbacks use postValue, which works from any thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class DeviceConnectViewModel extends BaseViewModel {

    @NotNull
    public final Function0<CloudFileService> dingerProvider;

    @NotNull
    public final MutableLiveData<ConnectStatus> stateData;

    @NotNull
    public final MutableLiveData<String> deviceIdData;

    @NotNull
    public final MutableLiveData<String> deviceNameData;

    /**
     * Read-only views of the same objects as the Mutable fields, handed to observers.
     */
    @NotNull
    public final LiveData<ConnectStatus> state;

    @NotNull
    public final LiveData<String> deviceId;

    @NotNull
    public final LiveData<String> deviceName;
    /**
     * Set before the lookup starts and never cleared, so a failed lookup is not retried. It stays
     * false when the service was null, so a later call can try again.
     */
    public boolean productChecked;


    public DeviceConnectViewModel() {
        this(null, 1, null);
    }

    /**
     * Mask bit 1 picks DefaultDingerProvider.INSTANCE over provider; the no-argument constructor
     * passes mask 1 with a null provider.
     */
    public DeviceConnectViewModel(Function0 provider, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? DefaultDingerProvider.INSTANCE : provider);
    }


    public DeviceConnectViewModel(@NotNull Function0<? extends CloudFileService> dingerProvider) {
        Intrinsics.checkNotNullParameter(dingerProvider, "dingerProvider");
        this.dingerProvider = (Function0<CloudFileService>) dingerProvider;
        // Starting at DISCOVERED lets connect run with or without a product check first.
        this.stateData = new MutableLiveData<>(ConnectStatus.DISCOVERED);
        this.deviceIdData = new MutableLiveData();
        this.deviceNameData = new MutableLiveData();
        this.state = this.stateData;
        this.deviceId = this.deviceIdData;
        this.deviceName = this.deviceNameData;
    }

    @NotNull
    public final LiveData<ConnectStatus> getState() {
        return this.state;
    }

    @NotNull
    public final LiveData<String> getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public final LiveData<String> getDeviceName() {
        return this.deviceName;
    }

    public final void checkProduct(@Nullable Integer productId) {
        if (productId == null) {
            return;
        }
        if (this.productChecked) {
            return;
        }
        final CloudFileService dinger = this.dingerProvider.invoke();
        if (dinger == null) {
            return;
        }
        this.productChecked = true;
        this.stateData.setValue(ConnectStatus.CHECKING_PRODUCT);
        dinger.getProductConfig(productId, new Callback5<ProductConfig>() {
            @Override
            public void onSuccess(@NotNull ProductConfig t) {
                Intrinsics.checkNotNullParameter(t, "t");
                deviceIdData.postValue(t.imageUrl);
                // Blank or empty names are dropped, which leaves any earlier name in place.
                String name = StringsKt.isBlank(t.name) ? null : t.name;
                if (name != null) {
                    deviceNameData.postValue(name);
                }
                // Returning to DISCOVERED on both success and failure lets connect run again.
                stateData.postValue(ConnectStatus.DISCOVERED);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                stateData.postValue(ConnectStatus.DISCOVERED);
            }
        });
    }

    public final void connect(@NotNull String sn, @NotNull String mac, @NotNull CloudInfo type) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(type, "type");

        // Ignored while a product check or a connection is in progress, and after SUCCESS or
        // FAILURE.
        if (this.stateData.getValue() != ConnectStatus.DISCOVERED) {
            return;
        }

        CloudFileService dinger = this.dingerProvider.invoke();
        if (dinger == null) {
            // With no CloudFileService the state moves straight to FAILURE, which also blocks later
            // connects.
            this.stateData.setValue(ConnectStatus.FAILURE);
            return;
        }

        this.stateData.setValue(ConnectStatus.CONNECTING);
        dinger.uploadFileData(new BindRequest(sn, mac, type, false), new Callback5<DingerSession>() {
            @Override
            public void onSuccess(@NotNull DingerSession t) {
                Intrinsics.checkNotNullParameter(t, "t");
                stateData.postValue(ConnectStatus.SUCCESS);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                stateData.postValue(ConnectStatus.FAILURE);
            }
        });
    }

    /**
     * When bit 2 (value 4) of mask is set, CloudInfo.A1 replaces deviceType.
     */
    public static void connectWithDefaults(DeviceConnectViewModel viewModel, String sn, String mac, CloudInfo deviceType, int mask, Object marker) {
        viewModel.connect(sn, mac, (mask & 4) != 0 ? CloudInfo.A1 : deviceType);
    }
}
