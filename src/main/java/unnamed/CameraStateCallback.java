/*
 * Receives the outcome of one CameraManager.openCamera call from ScanCamera.openCamera, carrying
 * the sessionId current at that moment and the preview and capture sizes chosen then. Every
 * callback first clears ScanCamera.opening. Only a callback whose sessionId still matches a
 * running ScanCamera starts a preview or reports a failure; an opened device that has gone stale
 * is just closed.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final ScanCamera scanCamera;
    /**
     * The ScanCamera.sessionId at the time of the open; any later start or stop increments it, so
     * this no longer matches.
     */
    public final int sessionId;
    public final Size previewSize;
    public final Size captureSize;

    public CameraStateCallback(ScanCamera scanCamera, int sessionId, Size previewSize, Size captureSize) {
        this.scanCamera = scanCamera;
        this.sessionId = sessionId;
        this.previewSize = previewSize;
        this.captureSize = captureSize;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        this.scanCamera.opening = false;
        if (!this.scanCamera.running || this.scanCamera.sessionId != this.sessionId) {
            cameraDevice.close();
            return;
        }
        // Stored first, so releaseCamera closes the device even if the session is never
        // configured.
        this.scanCamera.cameraDevice = cameraDevice;
        this.scanCamera.startPreviewSession(cameraDevice, this.previewSize, this.captureSize, this.sessionId);
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        this.scanCamera.opening = false;
        cameraDevice.close();
        // Clears the field only when it still holds this device, so a newer device is left alone.
        if (this.scanCamera.cameraDevice == cameraDevice) {
            this.scanCamera.cameraDevice = null;
        }
        // Only a loss in the current session is reported; a device lost after stop or a restart is
        // closed silently.
        if (this.scanCamera.running && this.scanCamera.sessionId == this.sessionId) {
            this.scanCamera.reportFailure();
        }
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        this.scanCamera.opening = false;
        cameraDevice.close();
        if (this.scanCamera.cameraDevice == cameraDevice) {
            this.scanCamera.cameraDevice = null;
        }
        if (this.scanCamera.running && this.scanCamera.sessionId == this.sessionId) {
            this.scanCamera.reportFailure();
        }
    }
}
