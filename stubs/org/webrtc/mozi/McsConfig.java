package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS engine's configuration object: the conference's
 * config JSON, the audio device config, the TURN auth token, the gray switches and the media proxy
 * the SDK hands it. The engine is not rebuilt, so nothing native is configured and nothing reads
 * the values back.
 */
public class McsConfig {
    public synchronized void updateConfig(String config) {
    }

    public synchronized void updateAudioDeviceConfig(String audioDeviceConfig) {
    }

    public synchronized void updateTurnAuthConfig(String token) {
    }

    public synchronized void updateGraySwitchKey(String key, boolean enabled) {
    }

    public synchronized void updateProxyInfo(ProxyInfo proxyInfo) {
    }
}
