package com.alibaba.android.mozisdk.conf;

import unnamed.AudioDevice2;
import unnamed.Resolution;

/**
 * How the user enters a conference: microphone and camera state, camera facing,
 * speaker mute and whether the camera stream is published on join. The session applies it once
 * joined (setApplied) and keeps the user's later self changes in it while not yet joined.
 */
public class ConfPreset {
    /** Microphone open on join. */
    public boolean micOpen = true;
    /** Camera open on join. */
    public boolean cameraOpen = true;
    /** Remote audio (the speaker) muted on join. */
    public boolean speakerMuted;
    public boolean frontCamera = true;
    public boolean publishOnJoin = true;
    /** The camera state was fixed by the caller, so self changes don't overwrite it. */
    public boolean cameraStateLocked;
    /** Whether the server's camera limit applies to this join. */
    public boolean cameraLimitEnabled = true;
    public boolean applied;
    /** The audio output to route to on join; null keeps the current device. */
    public AudioDevice2 audioRoute;
    /** The camera stream's publish size; null for the publisher's own. */
    public Resolution publishProfile;

    public Resolution getPublishProfile() {
        return publishProfile;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean open) {
        this.micOpen = open;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean open) {
        this.cameraOpen = open;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public void setSpeakerMuted(boolean muted) {
        this.speakerMuted = muted;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    public boolean isPublishOnJoin() {
        return publishOnJoin;
    }

    public void setPublishOnJoin(boolean publish) {
        this.publishOnJoin = publish;
    }

    public boolean isCameraStateLocked() {
        return cameraStateLocked;
    }

    public boolean isCameraLimitEnabled() {
        return cameraLimitEnabled;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public AudioDevice2 getAudioRoute() {
        return audioRoute;
    }

    @Override
    public String toString() {
        return "ConfPreset{mic=" + micOpen + ", camera=" + cameraOpen + ", speakerMuted=" + speakerMuted
                + ", front=" + frontCamera + ", publishOnJoin=" + publishOnJoin + ", applied=" + applied + "}";
    }
}
