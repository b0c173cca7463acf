package com.alibaba.idst.nui;

/** Stand-in for the NUI speech SDK's callback (see NativeNui): events, audio pulls and audio state. */
public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int length);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float rms);
}
