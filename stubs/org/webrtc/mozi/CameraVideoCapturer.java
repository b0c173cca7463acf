// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the camera
// capturer's event and switch callbacks, which the SDK's camera capturers implement and hand in.
package org.webrtc.mozi;

public interface CameraVideoCapturer {

    /** What the engine tells about the camera it opens, runs and closes. */
    interface CameraEventsHandler {
        void onCameraError(CameraSessionData data, String errorDescription);

        void onCameraDisconnected(CameraSessionData data);

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable(CameraSessionData data);

        void onCameraClosed();
    }

    /** The outcome of a switch to another camera. */
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
