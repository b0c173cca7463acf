/*
 * Watches microphone and speaker health during a call and reacts to it. onMcsEvent posts each
 * engine event to the main thread, and handleMcsEvent sorts it by code. Energy reports are added
 * up in the shared DeviceStats, and from them the class sends interrupt, low-energy and
 * level-exception events to the ControlHost. Depending on the CircularRefPolicy, it moves to the
 * next record device option, retries failed recording or silent playout a limited number of times,
 * and saves a preferred record option. init must set the policy first; start registers the device
 * listener, and stop removes it, reports statistics once and may clear the saved preference.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.voiceengine.WebRtcAudioRecord;

import com.alibaba.doraemon.impl.audio.track.AudioTrackHelper;

import owt.base.McsCode;
import owt.base.McsConfigUtils;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.statistics.McsStatistic;

public class AudioEnergyControl {
    public static final String TAG = "AudioEnergyControl";

    public static final String RETRY_ENABLED_KEY = "retry_enabled";
    public static final String SWITCH_ENABLED_KEY = "switch_enabled";

    /**
     * Reports whose recDuration is 1500 or less skip every capture check in handleEnergyReport;
     * only the totals and the play-retry check use them.
     */
    public static final int ENERGY_MIN_DURATION = 1500;
    /**
     * Compared against recCallbacks * 1000 / recDuration. For example, 12 callbacks over 2000 ms
     * gives 6, which is below 10, so low energy is reported.
     */
    public static final int LOW_ENERGY_PERCENT = 10;
    /**
     * Despite the name, this is compared against max record levels, both in handleEnergyReport and
     * in stop.
     */
    public static final int LONG_DURATION = 5000;
    public static final int TOTAL_REC_DURATION_THRESHOLD = 4000;
    /**
     * In stop, more than 10000 of total recording with a max level of at most 5000 clears the
     * saved preferred option.
     */
    public static final int RESET_PREFER_REC_DURATION = 10000;
    public static final int PLAY_CALLBACK_THRESHOLD = 2000;

    /**
     * Caps recordRetryCount in retryRecord; MAX_RETRY_LIMIT caps playRetryCount in retryPlay.
     */
    public static final int RETRY_LIMIT = 3;
    public static final int MAX_RETRY_LIMIT = 3;

    public final Context context;
    public final ControlHost host;

    /**
     * Created in the constructor, added to AudioDeviceManager in start and removed in stop.
     */
    public AudioDeviceListener deviceListener;

    /**
     * Stays null until init. Null or Never turns off option updates and route-change switching,
     * but handleEnergyReport only tests for Never.
     */
    public CircularRefPolicy switchPolicy;
    public IAudioDeviceCtl audioDeviceCtl;
    public final DeviceStats stats;

    public OwtSessionConfig sessionConfig;

    /**
     * Set by the first stop call so that statistics are reported once; the delayed re-enable in
     * retryRecord also checks it.
     */
    public boolean started;
    /**
     * Set by an audio device config change event and cleared once the current record option has
     * been saved as preferred.
     */
    public boolean preferOptionPending;
    public boolean resetPreferEnabled = true;

    /**
     * Snapshot of other recording clients taken in init, used only by fillReportParams.
     */
    public List<AudioTrackHelper.RecordConfInfo> recordingApps;
    public boolean systemSampleRateChanged;

    /**
     * Read from the session config in the constructor. It turns on session-id tracking, the
     * per-session silence check and the interrupt count/interval attribute.
     */
    public boolean interruptCheckEnabled = false;
    public int interruptCount = 0;
    /**
     * Starts at 0, so the interval reported for the first interrupt is the full current epoch time
     * in ms.
     */
    public long lastInterruptTime = 0L;
    /**
     * Audio session of the record stream, delivered by the WebRtcAudioRecord callback and matched
     * against active recording configs.
     */
    public int sessionId = 0;

    // set when the record device is switched, cleared by the next energy report
    public boolean switching;

    /**
     * Callbacks into the owning session: room id for logs and statistics, event reporting, and
     * turning recording off and on for retries.
     */
    public interface ControlHost {
        String getRoomId();
        void reportEvent(McsEvent event);
        void setAudioRecordEnabled(boolean preferAudioSolution);
    }

    public AudioEnergyControl(final Context context, IAudioDeviceCtl audioDeviceCtl, ControlHost host, OwtSessionConfig sessionConfig) {
        this.context = context;
        this.host = host;
        this.sessionConfig = sessionConfig;
        this.audioDeviceCtl = audioDeviceCtl;
        stats = new DeviceStats();

        deviceListener = new AudioDeviceListener() {
            @Override
            public void onAudioDeviceChange(AudioDevice oldDevice, AudioDevice newDevice) {
                // Fires only when the route changes between Bluetooth and non-Bluetooth. For
                // example, wired headset to speaker is ignored, but speaker to A2dp is handled.
                if (isBluetooth(oldDevice) != isBluetooth(newDevice) && switchPolicy != null && switchPolicy != CircularRefPolicy.Never) {                    
                    AppLogger.info(TAG, "onAudioDeviceChange " + "oldDevice:" + (oldDevice == null ? "null" : oldDevice.getType()) + " newDevice:" + (newDevice == null ? "null" : newDevice.getType()));
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            updateAudioOptions(newDevice);
                            // Index 0 starts again from the first record option of the options
                            // just rebuilt for the new route.
                            switchAudioDevice("old " + (isBluetooth(oldDevice) ? "bluetooth" : "non_bluetooth")
                                    + " device change to new " + (isBluetooth(newDevice) ? "bluetooth" : "non_bluetooth") + " device.", 0);
                        }
                    });
                }
            }
        };

        interruptCheckEnabled = this.sessionConfig.getProperty(OwtSessionConfig.GrayKey.OPT_MIC_INTERRUPT_CHECK_RECOVER_250807);
        if (interruptCheckEnabled) {
            // The session id is needed so isAudioRecordInterrupted can find this app's own
            // recording config.
            WebRtcAudioRecord.setAudioRecordSessionCallback(new WebRtcAudioRecord.WebRtcAudioRecordSessionCallback() {
                @Override
                public void onWebRtcAudioRecordSessionReady(int session) {
                    sessionId = session;
                }
            });
        }
    }

    public void init(CircularRefPolicy policy) {
        switchPolicy = policy;
        // The route is read on the calling thread; only the option setup is posted to the main
        // thread.
        final boolean bluetooth = isBluetooth(AudioDeviceManager.getInstance().getCurrentDevice());
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // With an active policy, the saved preferred record option is passed in; otherwise
                // an empty option is used.
                if (switchPolicy != null && switchPolicy != CircularRefPolicy.Never) {
                    // init devices
                    audioDeviceCtl.initAudioOptions(true, bluetooth, false, McsConfigUtils.readPreferAudioRecordOption());
                } else {
                    audioDeviceCtl.initAudioOptions(true, bluetooth, false, "");
                }
            }
        });
        recordingApps = AudioTrackHelper.getRecordConfInfo(context);
        AppLogger.info(TAG, "init recording apps " + recordingApps);
    }

    /**
     * Reports an interrupt stop only if one is active and clears the flag first, so repeated calls
     * report at most once.
     */
    public void recoverInterrupt() {
        if (stats.interrupted) {
            stats.interrupted = false;
            AppLogger.info(TAG, "audio interrupt recover");
            McsEvent event = new McsEvent("audio_device", McsEvent.McsEventLevel.kMcsEventInfo.getCode(), McsCode.kMcsAudioInterruptStop.getCode(), 
                                McsCode.kMcsAudioInterruptStop.getMsg(), "");
            host.reportEvent(event);
        }
    }

    public final void updateAudioOptions(AudioDevice device) {
        if (switchPolicy == null || switchPolicy == CircularRefPolicy.Never) {
            return;
        }
        boolean bluetooth = isBluetooth(device);
        audioDeviceCtl.initAudioOptions(true, bluetooth, false, McsConfigUtils.readPreferAudioRecordOption());
    }

    public final boolean isBluetooth(AudioDevice device) {
        // Null, or any type other than Bluetooth or A2dp, counts as not Bluetooth.
        return device != null && (device.getType() == AudioDevice2.Bluetooth || device.getType() == AudioDevice2.A2dp);
    }

    /**
     * Posts to the main thread, so event handling and the DeviceStats changes it makes run there.
     */
    public void onMcsEvent(final McsEvent event) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                handleMcsEvent(event);
            }
        });
    }

    /**
     * recState is 1 after a capture start and -1 after an init or start failure. firstRecordParams
     * keeps the first parsed options and is never overwritten.
     */
    private void fillStates(McsEvent event, int recState) {
        stats.recState = recState;
        stats.recordParams = RecordOptions.parse(event.getAttr());
        if (stats.firstRecordParams == null) {
            stats.firstRecordParams = stats.recordParams;
        }
    }

    public final void handleMcsEvent(McsEvent event) {
        if (event == null) {
            return;
        }

        if (event.getCode() == McsCode.kMcsMicrophoneStartCaptureSuccess.getCode() || event.getCode() == McsCode.kMcsSpeakerStartPlayoutSuccess.getCode()) {
            if (event.getCode() == McsCode.kMcsMicrophoneStartCaptureSuccess.getCode()) {
                stats.micStarted = true;
                fillStates(event, 1);
            } else {
                stats.playoutParams = RecordOptions.parse(event.getAttr());
                stats.speakerStarted = true;
            }
        } else if (event.getCode() == McsCode.kMcsMicrophoneInitFailed.getCode() || event.getCode() == McsCode.kMcsMicrophoneStartCaptureFailed.getCode()) {
            // The failure is recorded before the retry is attempted, so recState shows -1 even
            // while a retry is pending.
            fillStates(event, -1);
            if (retryRecord()) {
                try {
                    JSONObject json = new JSONObject(event.getAttr());
                    // When a retry was scheduled, the event's own attr is rewritten in place with
                    // retry_enabled set to the string "true".
                    json.put(RETRY_ENABLED_KEY, String.valueOf(true));
                    event.setAttr(json.toString());
                } catch (JSONException e) {
                    AppLogger.logThrowable(TAG, e);
                }
            }
        } else if (event.getCode() == McsCode.kMcsAudioEnergy.getCode()) {
            handleAudioEnergy(event);
        } else if (event.getCode() == McsCode.kMcsAudioDeviceConfigChange.getCode()) {
            stats.recordParamsChangeCount++;
            // A config change makes the next healthy high-level report save the current option as
            // preferred.
            preferOptionPending = true;
        } else if (event.getCode() == McsCode.kMcsSystemSampleRateChange.getCode()) {
            try {
                JSONObject json = new JSONObject(event.getAttr());
                // A missing key gives false, and malformed JSON leaves the previous value
                // unchanged.
                systemSampleRateChanged = json.optBoolean("system_sample_rate_change");
            } catch (JSONException ignored) {
            }
        } else if (event.getCode() == McsCode.kMcsAudioProcessingMonitor.getCode()) {
            handleAudioProcessing(event);
        }
    }

    public final void handleAudioEnergy(McsEvent event) {
        if (event == null) {
            return;
        }
        EnergyReport res = null;
        try {
            // Parse errors and any exception thrown inside handleEnergyReport are caught here and
            // only logged.
            res = com.alibaba.fastjson.JSON.parseObject(event.getAttr(), EnergyReport.class);
            handleEnergyReport(res);
        } catch (Throwable t) {
            AppLogger.info(TAG, "parse audio energy failed " + t.getMessage());
        }
    }

    public final void handleEnergyReport(EnergyReport report) {
        if (report == null) {
            return;
        }
        
        // Every report clears switching, so the play retry at the end is skipped only when this
        // same report triggered a device switch.
        switching = false;

        stats.totalDuration += report.duration;
        stats.totalRecDuration += report.recDuration;
        // Callback counts and max levels are added only from intervals where that direction
        // actually ran; durations are always added.
        if (report.recDuration > 0) {
            stats.totalRecCallbacks += report.recCallbacks;
            stats.maxRecLevel = Math.max(stats.maxRecLevel, report.maxLevel);
        }
        stats.totalPlayDuration += report.playDuration;
        if (report.playDuration > 0) {
            stats.totalPlayCallbacks += report.playCallbacks;
            stats.maxPlayLevel = Math.max(stats.maxPlayLevel, report.playMaxLevel);
        }
        
        if (report.recDuration > ENERGY_MIN_DURATION) {
            // Integer callbacks per second of recording. recDuration is above 1500 here, so there
            // is no division by zero. For example, 30 callbacks over 2000 ms gives 15.
            int energyPercent = report.recCallbacks * 1000 / report.recDuration;
            if (energyPercent < LOW_ENERGY_PERCENT) {
                reportLowEnergy(energyPercent, report.duration);
            }

            if (stats.interrupted) {
                // The interrupt continues only while another client is recording and either the
                // session check is off, capture is silent, or this session is still silenced
                // (defaulting to false when not found).
                boolean interrupted = hasMultipleRecordingApps()
                        && (!interruptCheckEnabled || report.recCallbacks <= 0 || report.maxLevel <= 0 || isAudioRecordInterrupted(sessionId, false));
                if (!interrupted) {
                    stats.interrupted = false;
                    AppLogger.info(TAG, "audio interrupt stop");
                    McsEvent event = new McsEvent("audio_device", McsEvent.McsEventLevel.kMcsEventInfo.getCode(), McsCode.kMcsAudioInterruptStop.getCode(),
                            McsCode.kMcsAudioInterruptStop.getMsg(), "");
                    host.reportEvent(event);
                }
            } else if ((report.recCallbacks <= 0 || report.maxLevel <= 0) && hasMultipleRecordingApps() && isAudioRecordInterrupted(sessionId, true)) {
                stats.interrupted = true;
                stats.interruptOccurred = true;
                AppLogger.info(TAG, "audio interrupt start");
                McsEvent event = new McsEvent("audio_device", McsEvent.McsEventLevel.kMcsEventInfo.getCode(), McsCode.kMcsAudioInterruptStart.getCode(),
                        McsCode.kMcsAudioInterruptStart.getMsg(), interruptCheckEnabled ? buildInterruptAttr(++interruptCount, lastInterruptTime) : "");
                // Updated after the attribute is built, so interval_time measures the time since
                // the previous interrupt start.
                lastInterruptTime = System.currentTimeMillis();
                host.reportEvent(event);
            }

            // No switching while interrupted, because the silence then comes from another
            // recording client rather than the device option.
            if (!stats.interrupted && switchPolicy != CircularRefPolicy.Never) {
                if (report.recCallbacks <= 0) {
                    if (switchPolicy == CircularRefPolicy.SwitchWithRecCallback || switchPolicy == CircularRefPolicy.SwitchWithRecCallbackOrLevel) {
                        switchAudioDeviceWithReason("no rec callbacks");
                    }
                } else if (stats.totalRecDuration > TOTAL_REC_DURATION_THRESHOLD && stats.maxRecLevel <= 0) {
                    if (switchPolicy == CircularRefPolicy.SwitchWithRecCallbackOrLevel) {
                        switchAudioDeviceWithReason("low max rec level: " + stats.maxRecLevel);
                    }
                } else {
                    // Healthy capture with a level above 5000 after a config change saves the
                    // current option as preferred, once per pending change.
                    if (report.maxLevel > LONG_DURATION && preferOptionPending) {
                        RecordOptions options = stats.recordParams;
                        if (options != null) {
                            McsConfigUtils.savePreferAudioRecordOption(options.option);
                            preferOptionPending = false;
                        }
                    }
                }
            }

            // Reported on every qualifying report after the threshold, not only once, for as long
            // as no positive level has been seen.
            if (!stats.interrupted && stats.maxRecLevel <= 0 && stats.totalRecDuration > TOTAL_REC_DURATION_THRESHOLD) {

                McsEvent event = new McsEvent("audio_device", McsEvent.McsEventLevel.kMcsEventError.getCode(), McsCode.kMcsAudioRecordLevelException.getCode(), McsCode.kMcsAudioRecordLevelException.getMsg(),
                        "max rec " + stats.maxRecLevel + " in total duration " + stats.totalRecDuration);
                host.reportEvent(event);
            }
        }

        // Playout is retried when the config flag is on, more than 2000 of play time produced no
        // callbacks, and this report did not just switch the device.
        if (sessionConfig != null && sessionConfig.getProperty(OwtSessionConfig.GrayKey.AUDIO_TRACK_PLAY_CALLBACK_EXCEPTION_RETRY_ENABLE)
                && report.playCallbacks <= 0 && report.playDuration > PLAY_CALLBACK_THRESHOLD && !switching) {
            AppLogger.info(TAG, "retry audio play: " + retryPlay());
        }
    }

    public final boolean hasMultipleRecordingApps() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return false;
        }
        List<AudioRecordingConfiguration> configs = manager.getActiveRecordingConfigurations();
        // The count includes this app's own recording, so two means at least one other client is
        // also recording.
        return configs != null && configs.size() >= 2;
    }

    /**
     * Checks whether our recording session is silenced while another client keeps recording.
     * @param def value returned when the check is disabled or our session is not found
     */
    public final boolean isAudioRecordInterrupted(int session, boolean def) {
        if (!interruptCheckEnabled) {
            return def;
        }
        // Below Android Q the per-client session id and silenced state can't be read, so the
        // default is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return def;
        }
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Boolean myAppActive = null;
        boolean otherApp = false;
        for (AudioRecordingConfiguration config : manager.getActiveRecordingConfigurations()) {
            if (config.getClientAudioSessionId() == session) {
                // myAppActive stays null when no active config carries this session id, which
                // sends the method to the default branch.
                myAppActive = !config.isClientSilenced();
            } else if (!config.isClientSilenced()) {
                otherApp = true;
            }
        }
        if (myAppActive == null) {
            AppLogger.info(TAG, "not find my app record config, use default value.");
            return def;
        }
        AppLogger.info(TAG, "checkoutAudioRecordInterrupt : " + myAppActive + "," + otherApp);
        // Interrupted only when this session is silenced and some other client is recording
        // unsilenced.
        return !myAppActive && otherApp;
    }

    public final String buildInterruptAttr(int count, long lastTime) {
        JSONObject json = new JSONObject();
        try {
            json.put("interrupt_count", count);
            // Milliseconds since lastTime. If building the JSON fails, an empty attribute string
            // is returned.
            json.put("interval_time", System.currentTimeMillis() - lastTime);
            return json.toString();
        } catch (Exception ignored) {
        }
        return "";
    }

    public final void switchAudioDeviceWithReason(String reason) {
        // Moves one step past the current option index as reported by audioDeviceCtl.
        switchAudioDevice(reason, audioDeviceCtl.getAudioDeviceOptionIndex() + 1);
    }

    public final void switchAudioDevice(String reason, int index) {
        // Set before the switch so that handleEnergyReport skips the play retry in the same
        // report.
        switching = true;
        LogFormat.log("switch audio record, reason: ", reason, TAG);
        AppLogger.info(TAG, "switch audio record, result: " + audioDeviceCtl.switchAudioDeviceOption(index));
    }

    public final void reportLowEnergy(int energy, int duration) {
        McsEvent event = new McsEvent("audio_device", McsEvent.McsEventLevel.kMcsEventError.getCode(), McsCode.kMcsAudioRecordEnergyException.getCode(), McsCode.kMcsAudioRecordEnergyException.getMsg(),
                new com.alibaba.fastjson.JSONObject().fluentPut(SWITCH_ENABLED_KEY, String.valueOf(canSwitchDevice())).toJSONString());
        host.reportEvent(event);
    }

    /**
     * Logs and sends one statistics record built from the accumulated DeviceStats and the host's
     * room id.
     */
    public final void reportStatistics() {
        int recNonZeroAverage = stats.averageRecCallbacks();
        int playNonZeroAverage = stats.averagePlayCallbacks();
        AppLogger.info(TAG, StringUtils.concat(", roomId: ", host.getRoomId(), ", duration: ", String.valueOf(stats.totalDuration), ", average rec callbacks: ", String.valueOf(recNonZeroAverage), ", max rec level: ", String.valueOf(stats.maxRecLevel), ", average play callbacks: ", String.valueOf(playNonZeroAverage), ", max play level: ", String.valueOf(stats.maxPlayLevel), ", total rec duration: ", String.valueOf(stats.totalRecDuration), ", total play duration: ", String.valueOf(stats.totalPlayDuration)));

        BaseSettings baseSettings = new BaseSettings();
        baseSettings.averageRecCallbacks = recNonZeroAverage;
        baseSettings.maxRecLevel = stats.maxRecLevel;
        baseSettings.averagePlayCallbacks = playNonZeroAverage;
        baseSettings.maxPlayLevel = stats.maxPlayLevel;
        baseSettings.duration = stats.totalDuration;
        baseSettings.roomId = host.getRoomId();
        baseSettings.recordParams = stats.recordParams;
        baseSettings.speakerStarted = stats.speakerStarted;
        baseSettings.micStarted = stats.micStarted;
        baseSettings.recordParamsChangeCount = stats.recordParamsChangeCount;
        McsStatistic.onEvent(baseSettings);
    }

    public final boolean canSwitchDevice() {
        // True unless the policy is Never or the current index is the last one. For example, with
        // 3 options, index 1 gives true and index 2 gives false.
        return switchPolicy != CircularRefPolicy.Never && (audioDeviceCtl.getAudioDeviceOptionIndex() < audioDeviceCtl.getAudioDeviceOptionSize() - 1);
    }

    /**
     * Returns false once 3 retries have been used. Otherwise it turns recording off, then back on
     * after 100 ms.
     */
    public final boolean retryRecord() {
        if (stats.recordRetryCount >= RETRY_LIMIT) {
            return false;
        }
        stats.recordRetryCount++;
        AppLogger.info(TAG, "retry audio record count " + stats.recordRetryCount);
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                host.setAudioRecordEnabled(false);
            }
        });

        MainThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If stop ran within the 100 ms, started is true and recording is left off.
                if (!isStarted()) {
                    host.setAudioRecordEnabled(true);
                }
            }
        }, 100);
        return true;
    }

    /**
     * Allows up to 3 playout resets per instance; each counted attempt posts one reset to the main
     * thread.
     */
    public final boolean retryPlay() {
        if (stats.playRetryCount >= MAX_RETRY_LIMIT) {
            return false;
        }
        stats.playRetryCount++;
        AppLogger.info(TAG, "retry audio play count " + stats.playRetryCount);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                audioDeviceCtl.resetAudioRecordingOrPlaying(false, true);
            }
        });
        return true;
    }

    public void setResetPreferEnabled(boolean enabled) {
        this.resetPreferEnabled = enabled;
    }

    public final void savePreferOption(String option) {
        McsConfigUtils.savePreferAudioRecordOption(option);
    }

    public void stop() {
        if (!started) {
            // Only the first call reports statistics; later calls still remove the listener and
            // run the checks below.
            started = true;
            reportStatistics();
        }

        AudioDeviceManager.getInstance().removeListener(deviceListener);

        if (resetPreferEnabled && stats.totalRecDuration > RESET_PREFER_REC_DURATION && stats.maxRecLevel <= LONG_DURATION) {
            savePreferOption("");
        }

        if (interruptCheckEnabled) {
            // Removes the session callback registered in the constructor under the same flag.
            WebRtcAudioRecord.setAudioRecordSessionCallback(null);
        }
    }

    public void start() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                audioDeviceCtl.logAudioState(TAG);
            }
        });
        // The state log is posted to the main thread, while the listener is added right away on
        // the calling thread.
        AudioDeviceManager.getInstance().addListener(deviceListener);
    }

    public DeviceStats getStats() {
        return stats;
    }

    public boolean isStarted() {
        return started;
    }

    public void fillReportParams(Map<String, String> params, Map<String, Double> doubleParams) {
        if (params != null) {
            params.put("audio_init_rec_apps", String.valueOf(AudioTrackHelper.recordInfosToString(recordingApps)));
            params.put("audio_sample_rate_change", Integer.toString(systemSampleRateChanged ? 1 : 0));
        }
        // Numeric metrics are written only when both maps are present; the string-only entries
        // above need just params.
        if (stats != null && params != null && doubleParams != null) {
            doubleParams.put("audio_rec_max_level", (double) stats.maxRecLevel);
            doubleParams.put("audio_rec_callback", (double) stats.averageRecCallbacks());
            doubleParams.put("audio_play_max_level", (double) stats.maxPlayLevel);
            doubleParams.put("audio_play_callback", (double) stats.averagePlayCallbacks());
            doubleParams.put("audio_record_params_change", (double) stats.recordParamsChangeCount);
            if (stats.recordParams != null) {
                params.put("audio_record_params", stats.recordParams.option);
            }
            // 2 means interrupted now, 1 means interrupted earlier but recovered, and 0 means
            // never interrupted.
            params.put("state_audio_interrupted", String.valueOf(stats.interrupted ? 2 : stats.interruptOccurred ? 1 : 0));
            params.put("audio_rec_state", String.valueOf(stats.recState));
            doubleParams.put("audio_rec_retry", (double) stats.recordRetryCount);
            doubleParams.put("audio_play_retry", (double) stats.playRetryCount);

            for (int i=0; i<stats.echoLikelihoodDurations.length; i++) {
                // The bucket durations are divided by 1000 in place before formatting, so the
                // stored values change.
                stats.echoLikelihoodDurations[i] = stats.echoLikelihoodDurations[i] / 1000;
            }
            // Spaces are removed, so the value reads like "[3,0,1,0]".
            params.put("echo_likelihood", Arrays.toString(stats.echoLikelihoodDurations).replace(" ", ""));
            doubleParams.put("echo_likelihood_max", (double) stats.maxEchoLikelihood);
        }
    }

    /**
     * The "lh" percent picks a bucket: above 80 goes to 3, 51 to 80 to 2, 31 to 50 to 1, otherwise
     * 0. For example, lh 60 with duration 2000 adds 2000 to bucket 2. Missing keys read as 0.
     */
    public final void handleAudioProcessing(McsEvent event) {
        try {
            JSONObject json = new JSONObject(event.getAttr());
            // "lhm" keeps a running maximum across all processing events.
            stats.maxEchoLikelihood = Math.max(stats.maxEchoLikelihood, json.optInt("lhm"));
            long duration = json.optInt("duration");
            int percent = json.optInt("lh");
            if (percent > 80) {
                stats.echoLikelihoodDurations[3] += duration;
            } else if (percent > 50) {
                stats.echoLikelihoodDurations[2] += duration;
            } else if (percent > 30) {
                stats.echoLikelihoodDurations[1] += duration;
            } else {
                stats.echoLikelihoodDurations[0] += duration;
            }
        } catch (JSONException e) {
            AppLogger.logError(TAG, "handleAudioProcessingEvent " + e.getMessage());
        }
    }
}
