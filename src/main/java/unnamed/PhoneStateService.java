/*
 * Watches cellular call state and audio mode during a conference and moves the conference into or
 * out of a PSTN mode when a phone call rings, is answered or ends. attach calls initialize, which
 * fetches the system services and AudioControl, subscribes to audio-interrupt events and may
 * schedule a check for the Running state. It then calls registerListeners, which picks audio focus
 * and mode-change callbacks on Android 12+ or a PhoneStateListener below. These sources feed
 * applyCallState, reconcileAudioMode or handleCallState, which route to enterPstnMode and
 * endPstnMode; those share the pstn fields and notify PstnStateListeners.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.McsCode;
import owt.base.utils.CollectionUtils;
import androidx.annotation.NonNull;

/**
 * Service to listen to phone state including call state, audio mode
 */
@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class PhoneStateService
        extends BaseService
        implements BaseService2, ConfMember.StateChangeListener, AudioFocusManager.AudioFocusListener {

    public static final String TAG = "PhoneStateService";
    /**
     * Read once when the service is constructed. When true, applyCallState forwards states
     * straight to handleCallState, and initialize schedules a call-state check for when the
     * conference reaches Running.
     */
    public final boolean useDirectCallState = ConfSwitches.isDirectCallStateEnabled();


    /**
     * State listener
     */
    public interface PstnStateListener {
        /**
         * Receives the value given to notifyListeners: the call state when PSTN mode is entered or
         * updated, or STATE_IDLE when it ends.
         */
        void onPstnStateChanged(int state);
    }

    /**
     * These equal TelephonyManager's CALL_STATE_IDLE, RINGING and OFFHOOK (0, 1, 2), so a state
     * derived by toCallState can go to applyCallState, which compares against the TelephonyManager
     * constants.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RINGING = 1;
    public static final int STATE_OFFHOOK = 2;

    public Context                               context2;
    public ConferenceClient                      conference;
    public TelephonyManager                      telephonyManager;
    public AudioManager                          audioManager;
    /**
     * Copy-on-write, so notifyListeners can iterate while a listener adds or removes itself from
     * inside its callback.
     */
    public final List<PstnStateListener>         listeners = new CopyOnWriteArrayList<>();
    public LegacyCallStateListener               phoneStateListener;
    public BroadcastReceiver                     screenReceiver;
    public AudioControl                          audioControl;

    // Android 12 (API 31) APIs
    public boolean supportsModeChanged;
    /**
     * Holds a value only after addOnModeChangedListener succeeds. It is reset to null on failure
     * and in onDestroy, so onDestroy removes only a listener that was actually registered.
     */
    public AudioManager.OnModeChangedListener modeChangedListener;
    /**
     * On Android 12+, onDestroy unregisters this callback when the field is non-null.
     */
    public ModernCallStateListener telephonyCallback;

    /**
     * 0 outside PSTN mode. On an off-hook call, enterPstnMode sets it to 1 if the mic was open,
     * which makes endPstnMode reopen the mic, or to 2 if the mic was already closed.
     */
    public int pstnMode;
    /**
     * Set by the first enterPstnMode of a call and cleared by endPstnMode. It gates the one-time
     * start report and the capture of the audio device, and endPstnMode does nothing while it is
     * false.
     */
    public boolean pstnActive;
    /**
     * Set on entering PSTN mode and not cleared anywhere in this class, so after the call ends
     * reportStats still reports STATE_RINGING.
     */
    public boolean pstnInterrupted;
    public boolean unusedFlag;
    /**
     * Holds the last state given to applyCallState, recorded even when that state is then ignored.
     * Without the mode-changed listener, checkAudioMode compares its audio-mode-derived state
     * against this value.
     */
    public int lastCallState = STATE_IDLE;
    /**
     * Updated by enterPstnMode and endPstnMode only when supportsModeChanged is true.
     * reconcileAudioMode acts only when the state it derives differs from this value.
     */
    public int appliedCallState = STATE_IDLE; // Android 12+ only
    /**
     * Wait before reading the audio mode after a focus change, and the gap between repeated checks
     * while the mode still reads as ringing.
     */
    public static final long FOCUS_DELAY_MS = 500L;
    /**
     * The audio device that was active when PSTN mode began; endPstnMode selects it again and then
     * clears it.
     */
    public AudioDevice2 pstnPreviousDevice;

    // Delayed mode check, cancelled on destroy
    public Runnable delayedModeCheck = new Runnable() {
        @Override
        public void run() {
            // This runnable has no isDestroyed check; onDestroy removes it from the main handler
            // instead.
            checkAudioMode();
        }
    };

    /**
     * Maps MODE_IN_CALL to STATE_OFFHOOK and MODE_RINGTONE to STATE_RINGING. Every other mode maps
     * to STATE_IDLE, including the MODE_IN_COMMUNICATION that endPstnMode sets for the conference.
     */
    public static int toCallState(int audioMode) {
        if (audioMode == AudioManager.MODE_IN_CALL) {
            return STATE_OFFHOOK;
        } else if (audioMode == AudioManager.MODE_RINGTONE) {
            return STATE_RINGING;
        }
        return STATE_IDLE;
    }

    /**
     * Must run before registerListeners, which reads the telephonyManager, context2 and
     * supportsModeChanged values set here.
     */
    private void initialize(@NonNull Context context, @NonNull ConferenceClient conf) {
        this.context2 = context;

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        audioManager     = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        conference       = conf;
        audioControl     = conf.getFeature(AudioControl.class);

        // Android 12+ mode changed listener check
        supportsModeChanged = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ConfSwitches.isModeChangedListenerEnabled(conference);
        // Maps the two audio-interrupt log codes to their handlers; all other event codes are
        // ignored.
        conference.addObserver(new ConferenceClient.Observer() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onEvent(LogRecord event) {
                if (event.code == McsCode.kMcsAudioInterruptStart.getCode()) {
                    onAudioInterruptStart();
                    return;
                }
                if (event.code == McsCode.kMcsAudioInterruptStop.getCode()) {
                    onAudioInterruptStop();
                }
            }
        });
        // Check the call state once running when either direct mode or the modeChanged API is used
        if (!useDirectCallState && !supportsModeChanged) {
            return;
        }
        // Checks at once if the conference is already Running; otherwise the check waits for that
        // transition.
        runWhenConferenceRunning();
    }

    /**
     * On Android 12+, calls are detected through audio focus changes and, when enabled, audio mode
     * changes; older versions listen to the call state directly. A failed listen is only logged,
     * which leaves older versions with no call-state source.
     */
    private void registerListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioFocusManager.getInstance(context2).addListener(this);
            if (supportsModeChanged) {
                registerModeListener();
            }
        } else {
            // An existing listener is reused; onDestroy stops whichever instance this field holds.
            if (phoneStateListener == null) {
                phoneStateListener = new LegacyCallStateListener();
            }
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                AppLogger.error(TAG, "listen PhoneStateListener " + e.getMessage());
            }
        }

        // screen
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen off mutes an open mic with reason ScreenStatus; screen on only logs. Other
        // actions are ignored.
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (StringUtils9.equalsSafe(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                    onScreenOn();
                } else if (StringUtils9.equalsSafe(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                    onScreenOff();
                }
            }
        };
        context2.registerReceiver(screenReceiver, filter);
    }

    // Intentionally empty
    @RequiresApi(Build.VERSION_CODES.S)
    public void registerTelephonyCallback() {
    }

    public final void onScreenOff() {
        AppLogger.info(TAG, "onScreenOff");
        // Only an open mic is closed, so a screen-off while the mic is already muted sends no
        // state change.
        if (conference.isMicOpen()) {
            conference.setLocalAudio(false, new MicStateMessage(ConfMember.ChangeReason.ScreenStatus));
        }
    }

    public final void onScreenOn() {
        AppLogger.info(TAG, "onScreenOn");
    }

    /**
     * Used when supportsModeChanged is true. It derives a call state from the current audio mode
     * and applies it only if it differs from appliedCallState, so repeated callbacks for the same
     * mode do nothing. Example: MODE_RINGTONE gives 1; if appliedCallState is 0, applyCallState(1)
     * runs and enterPstnMode then records 1.
     */
    public final void reconcileAudioMode(String reason) {
        if (!isDestroyed()) {
            int mode = AudioUtils.getMode(audioManager);
            // The log marks -2 as a failed mode read. Skipping it avoids mapping the failure to
            // STATE_IDLE, which would end PSTN mode.
            if (-2 == mode) {
                AppLogger.error(TAG, "reconcile skipped, get audio mode failed, from=" + reason);
                return;
            }
            int derivedCallState = toCallState(mode);
            if (derivedCallState != appliedCallState) {
                AppLogger.info(TAG,
                        "reconcile by audio mode from " + reason + ", mode=" + mode + ", derivedCallState=" + derivedCallState
                        + ", appliedCallState=" + appliedCallState);
                applyCallState(derivedCallState);
            }
        }
    }

    /**
     * After one second, turns conference audio off and on again, but only if the conference is
     * still Running or Calling at that moment.
     */
    public final void scheduleConferenceRestart() {
        MainThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (conference.getState() != ConferenceClient.ConfState.Running
                        && conference.getState() != ConferenceClient.ConfState.Calling) {
                    return;
                }
                conference.setAudioEnabled(false);
                conference.setAudioEnabled(true);
            }
        }, 1000L);
    }

    /**
     * Selects the device again two seconds later, but only if the service is still alive and the
     * device is still the active one. endPstnMode uses this as a second selection for speaker and
     * Bluetooth after its immediate one.
     */
    public final void restoreAudioDevice(final AudioDevice2 device) {
        MainThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    AudioDevice2 current = AudioDeviceManager.getInstance().getActiveAudioType();
                    if (current == device) {
                        AudioDeviceManager.getInstance().selectDevice(device);
                    }
                }
            }
        }, 2000L);
    }

    /**
     * Callbacks arrive on the main executor. On failure the field is cleared so onDestroy skips
     * removal, but supportsModeChanged stays true, so focus changes still go through
     * reconcileAudioMode.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    public final void registerModeListener() {
        modeChangedListener = new AudioManager.OnModeChangedListener() {
            @Override
            public void onModeChanged(int mode) {
                reconcileAudioMode("modeChanged");
            }
        };
        try {
            audioManager.addOnModeChangedListener(context2.getMainExecutor(), modeChangedListener);
            AppLogger.info(TAG, "addOnModeChangedListener registered");
        } catch (Throwable e) {
            modeChangedListener = null;
            AppLogger.error(TAG, "addOnModeChangedListener error=" + e.getMessage());
        }
    }

    public void removeListener(PstnStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public final void trackPstnState(int state) {
        try {
            if (state == STATE_RINGING) {
                ConferenceListener.getInstance();
                return;
            }
            if (state == STATE_OFFHOOK) {
                ConferenceListener.getInstance();
                return;
            }
            if (state == STATE_IDLE) {
                ConferenceListener.getInstance();
                return;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "safeTrackPstnState error, state=" + state + ", msg=" + e.getMessage());
        }
    }

    /**
     * Reports "2" while PSTN mode is active, "1" once it has been entered and ended
     * (pstnInterrupted stays set), and "0" if it was never entered.
     */
    @Override
    public void reportStats(Map<String, String> stats, Map<String, Double> jsStats) {
        String state = String.valueOf(isPstnActive() ? STATE_OFFHOOK : (isPstnInterrupted() ? STATE_RINGING : STATE_IDLE));
        stats.put("state_pstn_interrupted", state);
    }

    /**
     * Reacts only while the conference is Running and only to audio-input changes. AudioControl is
     * enabled exactly when the member's audio input is the PSTN source.
     */
    @Override
    public void onStateChanged(ConfMember.StateChangeEvent evt) {
        if (conference.getState() != ConferenceClient.ConfState.Running
                || evt.getEvent() != ConfMember.MemberEvent.AudioInputState) {
            return;
        }
        ConfMember member = evt.getOwner();
        // Only support for self
        RuntimeCheck2.check(member == conference.getCurrentStream(), "Only support for self");
        audioControl.setEnabled(member.getAudioInputState() == PstnSource.Pstn);
    }

    /**
     * Order matters: initialize sets the services and flags that registerListeners reads, and the
     * stream listener added last is the one onDestroy removes.
     */
    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient conf) {
        this.context = context;
        this.holder = conf;
        initialize(context, conf);
        registerListeners();
        conf.getCurrentStream().addStateChangeListener(this);
    }

    /**
     * Null and already-registered listeners are ignored, so each listener gets one callback per
     * change.
     */
    public void addListener(PstnStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Runs on the main thread after a focus change. With the mode-changed listener it defers to
     * reconcileAudioMode; otherwise it applies the derived state when it differs from
     * lastCallState. A ringing mode reposts delayedModeCheck, so the check repeats every
     * FOCUS_DELAY_MS until the mode leaves MODE_RINGTONE and the move to in-call or idle is
     * caught.
     */
    public final void checkAudioMode() {
        int mode = audioManager.getMode();
        AppLogger.info(TAG, "check audio mode after focus change, mode = " + mode);
        int callState = toCallState(mode);
        if (supportsModeChanged) {
            reconcileAudioMode("focusChange");
        } else if (lastCallState != callState) {
            AppLogger.info(TAG, "switch call state by audio mode " + mode + ", call state =" + callState);
            applyCallState(callState);
        }
        if (callState == STATE_RINGING) {
            MainThread.getHandler().postDelayed(delayedModeCheck, FOCUS_DELAY_MS);
        }
    }

    /**
     * The listener is never removed and fires on every transition into Running, so a conference
     * that enters Running again is checked again.
     */
    public final void runWhenConferenceRunning() {
        if (conference.getState() == ConferenceClient.ConfState.Running) {
            checkCallStateOnRunning();
            return;
        }
        conference.addStateChangeListener(new ConferenceClient.StateChangeListener() {
            @Override
            public void onStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
                if (newState == ConferenceClient.ConfState.Running) {
                    checkCallStateOnRunning();
                }
            }
        });
    }

    /**
     * Catches a call already in progress when the conference starts running. Without the
     * mode-changed listener it queries TelephonyManager, treats a failed read as idle, and acts
     * only on a non-idle state, because idle needs no action at start.
     */
    public final void checkCallStateOnRunning() {
        if (supportsModeChanged) {
            reconcileAudioMode("onRunning");
            return;
        }
        int callState;
        try {
            callState = telephonyManager.getCallState();
        } catch (Exception e) {
            AppLogger.error(TAG, "doOnRunningInternal checkCallState erorr=" + e.getMessage());
            callState = TelephonyManager.CALL_STATE_IDLE;
        }
        AppLogger.info(TAG, "doOnRunningInternal callState=" + callState);
        if (callState != TelephonyManager.CALL_STATE_IDLE) {
            handleCallState(callState);
        }
    }

    /**
     * Returns true when the phone call ends the conference instead of interrupting it: an Incoming
     * conference is rejected with reason code 3, and any other state that is not Running is
     * terminated. A Running conference, or a null one, returns false, so the caller enters PSTN
     * mode.
     */
    public final boolean endConflictingCall() {
        ConferenceClient conf = conference;
        if (conf != null) {
            if (conf.getState() == ConferenceClient.ConfState.Incoming) {
                AppLogger.info(TAG, "end incoming conf by PSTN");
                conference.reject(new ConferenceEndReason(3));
                return true;
            }
            if (conference.getState() != ConferenceClient.ConfState.Running) {
                AppLogger.info(TAG, "end calling conf by PSTN");
                conference.terminate();
                return true;
            }
        }
        return false;
    }

    /**
     * Undoes enterPstnMode, but only while pstnActive is true. It reopens the mic only if it was
     * open before (pstnMode 1) and restores the previous audio device. While Running it resets the
     * audio mode to communication, or to normal for normal-audio or music sessions. It then resets
     * the volume, notifies listeners with STATE_IDLE, and sends a user-role request with [8] if
     * the mic was reopened.
     */
    public final void endPstnMode() {
        if (conference != null && !isDestroyed() && pstnActive) {
            AppLogger.info(TAG, "endPstnMode");
            EventReporter.report("app_pstn_end", MoziConfUtils.getCurrentUid());
            trackPstnState(STATE_IDLE);
            pstnActive = false;
            ArrayList<Integer> list = new ArrayList<>();
            if (pstnMode == 1) {
                conference.setLocalAudio(true, new MicStateMessage(ConfMember.ChangeReason.PstnMode, false, true));
                list.add(8);
            }
            // Resetting to 0 lets the next off-hook call record the mic state afresh.
            pstnMode = 0;
            if (pstnPreviousDevice != null) {
                AudioDeviceManager.getInstance().selectDevice(pstnPreviousDevice);
                AudioDevice2 device = pstnPreviousDevice;
                if (device == AudioDevice2.Speaker || device == AudioDevice2.Bluetooth) {
                    restoreAudioDevice(device);
                }
                pstnPreviousDevice = null;
            }
            if (conference.getState() == ConferenceClient.ConfState.Running) {
                AudioManager systemService = (AudioManager) context2.getSystemService(Context.AUDIO_SERVICE);
                if (!conference.getSessionConfig().useNormalAudioMode() && !conference.getSessionConfig().isMusicMode()) {
                    AudioUtils.setMode(systemService, AudioManager.MODE_IN_COMMUNICATION, true);
                } else {
                    AudioUtils.setMode(systemService, AudioManager.MODE_NORMAL, true);
                }
            }
            // STATE_IDLE here matches the call-state value that enterPstnMode passes to setVolume.
            audioControl.setVolume(STATE_IDLE);
            if (supportsModeChanged) {
                appliedCallState = STATE_IDLE;
            }
            notifyListeners(STATE_IDLE);
            if (!CollectionUtils.isEmpty(list)) {
                String id = MessageIdGenerator.nextId();
                conference.setUserRole(new RequestParams3(id, list.toArray(new Integer[0])));
            }
        }
    }

    /**
     * Can run several times per call, for example ringing (1) and then off-hook (2). The first
     * entry reports the start, sets the flags and captures the active device. The off-hook step
     * runs once per call while pstnMode is 0: it records whether the mic was open, mutes it and
     * adds 8 to the role list. Ringing alone leaves the mic as it is.
     */
    public final void enterPstnMode(int callState) {
        if (conference == null) {
            return;
        }
        AppLogger.info(TAG, "enterPstnMode, state = " + callState);
        ArrayList<Integer> list = new ArrayList<>();
        if (!pstnActive) {
            EventReporter.report("app_pstn_start", MoziConfUtils.getCurrentUid());
            pstnActive = true;
            pstnInterrupted = true;
            pstnPreviousDevice = AudioDeviceManager.getInstance().getActiveAudioType();
        }
        if (callState == STATE_OFFHOOK && pstnMode == 0) {
            pstnMode = conference.isMicOpen() ? 1 : 2;
            conference.setLocalAudio(false, new MicStateMessage(ConfMember.ChangeReason.PstnMode, false, true));
            list.add(8);
        }
        // The ids are set only around this call's setVolume and role request and are cleared with
        // null at the end.
        audioControl.setSelectedIds(list);
        audioControl.setVolume(callState);
        if (supportsModeChanged) {
            appliedCallState = callState;
        }
        notifyListeners(callState);
        if (!CollectionUtils.isEmpty(list)) {
            String id = MessageIdGenerator.nextId();
            conference.setUserRole(new RequestParams3(id, list.toArray(new Integer[0])));
        }
        audioControl.setSelectedIds(null);
    }

    /**
     * Handle Audio Focus changes from {@link AudioFocusManager}
     * Android 12+ only
     */
    @Override
    public void onAudioFocusChange(int stateFlags) {
        // Ignores the flags and checks the audio mode FOCUS_DELAY_MS later, skipping the check if
        // the service was destroyed in the meantime. Each focus change posts its own check.
        Runnable checkRoute = new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                checkAudioMode();
            }
        };
        MainThread.getHandler().postDelayed(checkRoute, FOCUS_DELAY_MS);
    }

    @Override
    public void onDestroy() {
        // Marks the service destroyed first, then unregisters each call and mode source, the
        // screen receiver, and the stream and focus listeners. Telephony and audio removals are
        // wrapped so a failure is only logged. Focus checks already posted are not removed and
        // rely on their isDestroyed guard.
        destroyed = true;
        if (telephonyCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                telephonyManager.unregisterTelephonyCallback(telephonyCallback);
            } catch (Exception e) {
                AppLogger.error(TAG, "unregisterTelephonyCallback exception: " + e.getMessage());
            }
        }
        if (phoneStateListener != null) {
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                AppLogger.error(TAG, "listen PhoneStateListener " + e.getMessage());
            }
        }
        if (modeChangedListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                audioManager.removeOnModeChangedListener(modeChangedListener);
            } catch (Throwable e) {
                AppLogger.error(TAG, "removeOnModeChangedListener error=" + e.getMessage());
            }
            modeChangedListener = null;
        }
        if (screenReceiver != null) {
            context2.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        conference.getCurrentStream().removeStateChangeListener(this);
        AudioFocusManager.getInstance(context2).removeListener(this);
        MainThread.getHandler().removeCallbacks(delayedModeCheck);
    }

    /**
     * Idle ends PSTN mode. Ringing or off-hook enters it unless endConflictingCall has ended the
     * conference instead. Any other value is ignored.
     */
    public final void handleCallState(int callState) {
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            AppLogger.info(TAG, "call state changed: CALL_STATE_IDLE");
            endPstnMode();
        } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
            AppLogger.info(TAG, "call state changed: CALL_STATE_RINGING");
            trackPstnState(STATE_RINGING);
            if (!endConflictingCall()) {
                enterPstnMode(callState);
            }
        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            AppLogger.info(TAG, "call state changed: CALL_STATE_OFFHOOK");
            trackPstnState(STATE_OFFHOOK);
            if (!endConflictingCall()) {
                enterPstnMode(callState);
            }
        }
    }

    public boolean isPstnActive() {
        return pstnActive;
    }

    public boolean isPstnInterrupted() {
        return pstnInterrupted;
    }

    public final boolean hasRunningCall() {
        return conference.getSessionConfig() != null && conference.getSessionConfig().isCallActive();
    }

    ///////////////  PSTN CALL   ///////////////

    public void setMicMuted(boolean isMicMuted) {
        audioControl.setMicMuted(isMicMuted);
    }

    /**
     * Runs on the caller's thread; the copy-on-write list keeps the loop valid if a listener
     * removes itself.
     */
    public final void notifyListeners(int mode) {
        for (PstnStateListener listener : listeners) {
            listener.onPstnStateChanged(mode);
        }
    }

    /**
     * Turns the speaker on only while the member is Active; onAudioInterruptStop turns it off
     * under the same check.
     */
    public final void onAudioInterruptStart() {
        AppLogger.info(TAG, "onAudioInterruptStart");
        ConferenceListener.getInstance();
        ConfMember member = conference.getCurrentStream();
        if (member != null && member.getAttendState() == ConfMember.AttendState.Active) {
            audioControl.setSpeakerOn(true);
        }
    }

    public final void onAudioInterruptStop() {
        AppLogger.info(TAG, "onAudioInterruptStop");
        ConferenceListener.getInstance();
        ConfMember member = conference.getCurrentStream();
        if (member != null && member.getAttendState() == ConfMember.AttendState.Active) {
            audioControl.setSpeakerOn(false);
        }
    }

    /**
     * Common entry for the call-state sources. lastCallState is stored before the checks, so
     * checkAudioMode compares against the latest report even if that report is then dropped.
     * States arriving after destroy or while the conference is still Init are dropped; a call that
     * began before start is caught by checkCallStateOnRunning. With useDirectCallState, states go
     * to handleCallState, which has the same branches as below.
     */
    public final void applyCallState(int callState) {
        if (conference == null) {
            return;
        }

        lastCallState = callState;
        if (isDestroyed()) {
            AppLogger.info(TAG, "conf has ended, no longer listen for this callback.");
            return;
        }
        if (conference.getState() == ConferenceClient.ConfState.Init) {
            AppLogger.info(TAG, "conf not started, ignore pstn call state " + callState);
            return;
        }
        if (useDirectCallState) {
            handleCallState(callState);
            return;
        }
        if (callState == TelephonyManager.CALL_STATE_IDLE) {
            AppLogger.info(TAG, "call state changed: CALL_STATE_IDLE");
            endPstnMode();
        } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
            AppLogger.info(TAG, "call state changed: CALL_STATE_RINGING");
            trackPstnState(STATE_RINGING);
            if (!endConflictingCall()) {
                enterPstnMode(callState);
            }
        } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            AppLogger.info(TAG, "call state changed: CALL_STATE_OFFHOOK");
            trackPstnState(STATE_OFFHOOK);
            if (!endConflictingCall()) {
                enterPstnMode(callState);
            }
        }
    }

    /**
     * Used below Android 12; the phone-number argument is ignored.
     */
    public class LegacyCallStateListener extends PhoneStateListener {
        public LegacyCallStateListener() {
        }

        @Override
        public void onCallStateChanged(int state, String ignore) {
            super.onCallStateChanged(state, ignore);
            applyCallState(state);
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    public class ModernCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        @Override
        public void onCallStateChanged(int state) {
            applyCallState(state);
        }
    }
}
