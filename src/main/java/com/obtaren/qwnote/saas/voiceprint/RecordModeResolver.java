package com.obtaren.qwnote.saas.voiceprint;

import unnamed.RecordMode;

/**
 * Which sheet the voiceprint screen shows for a state of its view model. The
 * record sheet shows from the moment recording may start (Registering) through recording,
 * uploading, a failure (its retry) and the result; while the account's settings are read
 * (Processing), voiceprints are being allowed (Authorizing) or the flow was cancelled, no sheet shows.
 */
public final class RecordModeResolver {
    private RecordModeResolver() {
    }

    public static RecordMode resolveMode(VoicePrintState state) {
        if (state == null || state instanceof VoicePrintState.Processing || state instanceof VoicePrintState.Authorizing
                || state instanceof VoicePrintState.Cancelled) {
            return RecordMode.NONE;
        }
        return RecordMode.RECORD;
    }
}
