// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the EGL 1.4 check.
// No EGL context is made here (see EglBase), so EGL 1.4 counts as unsupported.
package org.webrtc.mozi;

public final class EglBase14 {
    private EglBase14() {
    }

    public static boolean isEGL14Supported() {
        return false;
    }
}
