/*
 * Collects the client-side details of the device's active audio recordings into plain
 * RecordConfInfo records. It also turns them into text and sends count events under the "Audio"
 * module through the statistics artifact. getRecordConfInfo asks the AudioManager for the active
 * recording configurations and converts each one with convertRecordConfInfo. Any error along the
 * way is swallowed, so callers get a list in every case, possibly empty. recordInfosToString and
 * size accept null, which lets the result be logged without checks. No state is kept between
 * calls.
 */
package com.alibaba.doraemon.impl.audio.track;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.StringUtils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class AudioTrackHelper {

    /**
     * Each call adds 1.0 to the count for arg; the statistics artifact is used without a null
     * check.
     */
    public static void commitCountEvent(String arg) {
        ((Statistics) Doraemon.getArtifact("STATISTICS")).commitCountEvent("Audio", arg, 1.0d);
    }

    /**
     * When the configuration or its client format is absent, the fields keep their defaults: 0, 0
     * and null.
     */
    public static class RecordConfInfo {
        int audioSource;
        int sessionId;
        String audioFormat;

        @Override
        public String toString() {
            return StringUtils.getAppendString("RecordConfInfo{"
                    , "audioSource="
                    , String.valueOf(audioSource)
                    , ", sessionId="
                    , String.valueOf(sessionId)
                    , ", audioFormat="
                    , audioFormat
                    , "}");
        }
    }

    /**
     * Always returns a new record, even for a null configuration, so the caller's list gets one
     * entry per configuration.
     */
    private static RecordConfInfo convertRecordConfInfo(AudioRecordingConfiguration audioRecordingConfiguration) {
        RecordConfInfo recordConfInfo = new RecordConfInfo();
        if (audioRecordingConfiguration != null) {
            recordConfInfo.audioSource = audioRecordingConfiguration.getClientAudioSource();
            recordConfInfo.sessionId = audioRecordingConfiguration.getClientAudioSessionId();
            AudioFormat cformat = audioRecordingConfiguration.getClientFormat();
            if (cformat != null) {
                recordConfInfo.audioFormat = cformat.toString();
            }
        }
        return recordConfInfo;
    }

    public static List<RecordConfInfo> getRecordConfInfo(Context context) {
        List<RecordConfInfo> result = new LinkedList<>();
        if (context == null) {
            return result;
        }

        try {
            // Everything from the service lookup to the last conversion sits inside the catch, so
            // a failure leaves the list with the entries added so far.
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            List<AudioRecordingConfiguration> infos = null;
            if (audioManager != null) {
                infos = audioManager.getActiveRecordingConfigurations();
            }
            if (infos != null) {
                for (AudioRecordingConfiguration configuration : infos) {
                    result.add(convertRecordConfInfo(configuration));
                }
            }
        } catch (Throwable throwable) {
            //ignore
        }
        return result;
    }

    public static String recordInfosToString(List<RecordConfInfo> infos) {
        // Null gives an empty string, while an empty list gives "[]" from the list's own toString.
        if (infos == null) {
            return "";
        } else {
            return infos.toString();
        }
    }

    /**
     * A null collection counts as 0, so callers can pass a list straight from a lookup that may
     * have returned null.
     */
    public static int size(Collection collection) {
        if (collection == null) {
            return 0;
        } else {
            return collection.size();
        }
    }
}
