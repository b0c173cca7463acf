package com.alibaba.idst.nui;

/**
 * Stand-in for the NUI speech SDK's constants (no registry serves the SDK; its recogniser is a
 * native engine): the events, log levels, VAD modes and audio states that the app's
 * NuiAudioMemoAsrEngine names.
 */
public final class Constants {
    private Constants() {
    }

    public enum NuiEvent {
        EVENT_TRANSCRIBER_STARTED,
        EVENT_SENTENCE_START,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_ASR_RESULT,
        EVENT_TRANSCRIBER_COMPLETE,
        EVENT_ASR_ERROR,
        EVENT_DIALOG_ERROR,
        EVENT_MIC_ERROR
    }

    public enum NuiVprEvent {
        NONE
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO,
        LOG_LEVEL_WARNING,
        LOG_LEVEL_ERROR,
        LOG_LEVEL_NONE
    }

    public enum VadMode {
        TYPE_P2T,
        TYPE_VAD,
        TYPE_KWS
    }
}
