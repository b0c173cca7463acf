/*
 * Turns the lifecycle of one device scan into answers on the responder of the
 * startBluetoothDevicesDiscovery call that began it. Start gives an empty success, stop releases
 * the responder, and each scan error code becomes a plugin error code. Error messages are
 * localized strings read through the plugin's web view context.
 */
package unnamed;

import android.util.Log;

import com.obtaren.qwnote.app.R;

import org.json.JSONObject;

public final class DiscoveryCallback implements BluetoothScanService.ScanCallback {
    public final BluetoothLePlugin plugin;
    public final ResultCallback9 responder;

    public DiscoveryCallback(ResultCallback9 responder, BluetoothLePlugin plugin) {
        this.responder = responder;
        this.plugin = plugin;
    }

    @Override
    public void onStarted(boolean keepCallback) {
        Log.i("MinutesLiteBle", "startBluetoothDevicesDiscovery success keepCallback=" + keepCallback);
        // keepCallback is passed on unchanged with the empty result; onStopped's release is the
        // matching end for this responder.
        this.responder.onResult(new JSONObject(), keepCallback);
    }

    @Override
    public void onStopped() {
        Log.i("MinutesLiteBle", "startBluetoothDevicesDiscovery release callback");
        this.responder.release();
    }

    @Override
    public void onError(int errorCode) {
        Log.i("MinutesLiteBle", "startBluetoothDevicesDiscovery fail errorCode=" + errorCode);
        // Scan codes -1, 1 and 2 all map to plugin code 1, each with its own message. Code 3 maps
        // to 4 with the location permission message, and any other value, for example 7, maps to 3
        // with the system message.
        if (errorCode == -1) {
            ResultCallback9 callback = this.responder;
            String message = BluetoothLePlugin.getWebViewOf(this.plugin).getContext().getString(R.string.qwnote_ble_error_not_initialized);
            callback.onErrorCode(1, message);
            return;
        }
        if (errorCode == 1) {
            ResultCallback9 callback = this.responder;
            String message = BluetoothLePlugin.getWebViewOf(this.plugin).getContext().getString(R.string.qwnote_ble_error_not_supported);
            callback.onErrorCode(1, message);
            return;
        }
        if (errorCode == 2) {
            ResultCallback9 callback = this.responder;
            String message = BluetoothLePlugin.getWebViewOf(this.plugin).getContext().getString(R.string.qwnote_ble_error_bluetooth_off);
            callback.onErrorCode(1, message);
            return;
        }
        if (errorCode != 3) {
            ResultCallback9 callback = this.responder;
            String message = BluetoothLePlugin.getWebViewOf(this.plugin).getContext().getString(R.string.qwnote_ble_error_system);
            callback.onErrorCode(3, message);
            return;
        }
        ResultCallback9 callback = this.responder;
        String message = BluetoothLePlugin.getWebViewOf(this.plugin).getContext().getString(R.string.qwnote_ble_error_location_permission_off);
        callback.onErrorCode(4, message);
    }
}
