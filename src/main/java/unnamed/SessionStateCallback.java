/*
 * Receives the result of configuring the capture session requested by startPreviewSession, bound
 * to that request's sessionId and builder. If ScanCamera is still running the same session, it
 * hands over the session and builder and starts the repeating request with an autofocus trigger;
 * otherwise the session is closed.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final ScanCamera scanCamera;
    public final int sessionId;
    public final CaptureRequest.Builder request;

    public SessionStateCallback(ScanCamera scanCamera, int i, CaptureRequest.Builder builder) {
        this.scanCamera = scanCamera;
        this.sessionId = i;
        this.request = builder;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        if (!this.scanCamera.running || this.scanCamera.sessionId != this.sessionId) {
            cameraCaptureSession.close();
            return;
        }
        this.scanCamera.captureSession = cameraCaptureSession;
        this.scanCamera.previewRequest = this.request;
        this.scanCamera.updateRepeatingRequest(true);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        cameraCaptureSession.close();
        // The session is always closed, but a failure is reported only for the current session.
        if (this.scanCamera.running && this.scanCamera.sessionId == this.sessionId) {
            this.scanCamera.reportFailure();
        }
    }
}
