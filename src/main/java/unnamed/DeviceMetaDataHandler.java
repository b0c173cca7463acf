/*
 * Passes the callbacks to its base class and forwards each DeviceMetaData it receives to
 * owner.d.c.
 */
package unnamed;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;

public final class DeviceMetaDataHandler extends DeviceMetaDataCallbackBase {
    public final DeviceOwner owner;

    public DeviceMetaDataHandler(DeviceOwner owner, DeviceCallbacks callbacks) {
        super(callbacks);
        this.owner = owner;
    }

    @Override
    public final void onDeviceMetaData(DeviceMetaData metadata) {
        owner.d.c(metadata);
    }
}
