package org.webrtc.mozi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native WebRTC/MCS engine's configuration object (part rtc): the conference's
 * config JSON, the audio device config, the TURN auth token, the gray switches and the media proxy
 * the SDK hands it. The engine is not rebuilt, so the values are only kept (and read back by
 * McsConfigHelper); nothing native is configured.
 */
public class McsConfig {
    private final Map<String, Boolean> graySwitches = new HashMap<>();
    private String config;
    private String audioDeviceConfig;
    private String turnAuthToken;
    private ProxyInfo proxyInfo;

    public synchronized void updateConfig(String config) {
        this.config = config;
    }

    public synchronized void updateAudioDeviceConfig(String audioDeviceConfig) {
        this.audioDeviceConfig = audioDeviceConfig;
    }

    public synchronized void updateTurnAuthConfig(String token) {
        this.turnAuthToken = token;
    }

    public synchronized void updateGraySwitchKey(String key, boolean enabled) {
        graySwitches.put(key, enabled);
    }

    public synchronized void updateProxyInfo(ProxyInfo proxyInfo) {
        this.proxyInfo = proxyInfo;
    }

    public synchronized String getConfig() {
        return config;
    }

    public synchronized String getAudioDeviceConfig() {
        return audioDeviceConfig;
    }

    public synchronized String getTurnAuthToken() {
        return turnAuthToken;
    }

    public synchronized ProxyInfo getProxyInfo() {
        return proxyInfo;
    }

    /** A switch never set reads as off. */
    public synchronized boolean getGraySwitch(String key) {
        Boolean value = graySwitches.get(key);
        return value != null && value;
    }
}
