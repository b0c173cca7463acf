/*
 * Drives a conference engine's audio processing (noise suppression, enhanced noise suppression,
 * echo cancellation, auto gain and music mode) and keeps echo cancellation in step with the mic
 * state and the current audio device. attach stores the engine, and bindEngine takes the engine's
 * processor and device controllers, reads remote feature flags and registers listeners that
 * onDestroy removes. setMode either opens music mode or hands off to setState, which applies a
 * noise-suppression level. Most processor calls are posted to the main thread, while device option
 * changes go through AudioProcessingCtl.postRunnable.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import owt.base.AudioProcessingCtl;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;

@QrScope(QrScope.Scope2.MCS)
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class AudioEffectService extends BaseService implements ViewStateListener, ConfMember.StateChangeListener, ResultCallback28 {

    public static final String TAG = "AudioEffectServiceImpl";
    /**
     * Null until attach. setMode and setState check for that, but the other methods dereference it
     * directly.
     */
    public ConferenceClient engine;
    /**
     * Set by openMusicMode and cleared by applyNoiseLevel, which re-initialises the device options
     * only while this is set.
     */
    public boolean musicModeEnabled;
    public IAudioDeviceCtl deviceCtl;
    public IAudioProcessCtl processCtl;
    /**
     * When true, echo cancellation is driven by refreshAec and updated on mic and device events.
     * When false, it is set once from engine.isJoined at bind time.
     */
    public boolean aecOptionEnabled;
    /**
     * Stays false on brands other than the five checked in bindEngine, and is only read through
     * isVendorAecAvailable.
     */
    public boolean vendorAecEnabled;
    // bit 1: mic closed, bit 2: echo cancellation off for the headset
    public int aecPendingReason = 1;

    public static final int MODE_MILD = 1;
    public static final int MODE_STRONG = 2;

    /**
     * Runs on the main thread when posted from setMode. The processor switch is immediate, while
     * the device options are re-initialised later with the third flag true. The second flag is
     * true only when video settings exist and the current device is Bluetooth or A2dp.
     */
    private void openMusicMode() {
        processCtl.enableMusicMode(true, true);
        musicModeEnabled = true;
        AudioProcessingCtl.postRunnable("openMusicMode", new Runnable() {
            @Override
            public void run() {
                boolean enabled = (engine.getVideoSettings() != null)
                        && isBluetoothOrA2dp(AudioDeviceManager.getInstance().getCurrentDevice());
                deviceCtl.initAudioOptions(true, enabled, true, "");
                deviceCtl.switchAudioDeviceOption(0);
            }
        }, true);
    }

    private boolean isBluetoothOrA2dp(AudioDevice device) {
        return device != null && (device.getType() == AudioDevice2.Bluetooth || device.getType() == AudioDevice2.A2dp);
    }

    private void bindEngine(@androidx.annotation.NonNull ConferenceClient engine) {
        this.engine = engine;
        this.processCtl = engine.getAudioProcessor();
        this.deviceCtl = this.engine.getAudioDevice();
        this.aecOptionEnabled = this.engine.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_AUDIO_DEV_SWITCH_AEC);
        // Only the first matching brand is read, and no match leaves vendorAecEnabled unchanged.
        if (DeviceBrand.isHuawei()) {
            this.vendorAecEnabled = this.engine.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_AUDIO_DEV_SWITCH_AEC_HUAWEI);
        } else if (DeviceBrand.isHonor()) {
            this.vendorAecEnabled = this.engine.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_AUDIO_DEV_SWITCH_AEC_HONOR);
        } else if (DeviceBrand.isXiaomi()) {
            this.vendorAecEnabled = this.engine.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_AUDIO_DEV_SWITCH_AEC_XIAOMI);
        } else if (DeviceBrand.isOppo()) {
            this.vendorAecEnabled = this.engine.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_AUDIO_DEV_SWITCH_AEC_OPPO);
        } else if (DeviceBrand.isVivo()) {
            this.vendorAecEnabled = this.engine.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_AUDIO_DEV_SWITCH_AEC_VIVO);
        }
        if (this.aecOptionEnabled) {
            refreshAec();
            AudioDeviceManager.getInstance().addListener(this);
        } else {
            setVisible(this.engine.isJoined());
        }
        // Mic events reach onStateChanged only if a stream exists at bind time; a stream created
        // later is not listened to here.
        if (this.engine.getCurrentStream() != null) {
            this.engine.getCurrentStream().addStateChangeListener(this);
        }
    }

    @Override
    public void attach(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ConferenceClient engine) {
        this.context = context;
        this.holder = engine;
        bindEngine(engine);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (engine.getCurrentStream() != null) {
            engine.getCurrentStream().removeStateChangeListener(this);
        }
        if (aecOptionEnabled) {
            AudioDeviceManager.getInstance().removeListener(this);
        }
    }

    /**
     * Like the four setters below it, this only logs and posts one processor call to the main
     * thread. The setter name does not tell the effect: this one toggles noise suppression.
     */
    @Override
    public void setSelected(final boolean enabled) {
        DebugLog2.debug(TAG, "enableNoiseSuppression enabled=" + enabled);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                processCtl.enableNoiseSuppression(enabled, true);
            }
        });
    }

    @Override
    public void setFocused(final boolean enabled) {
        DebugLog2.debug(TAG, "enableEnhanceNoiseSuppression enabled=" + enabled);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                processCtl.enableEhanceNoiseSuppression(enabled, true);
            }
        });
    }

    @Override
    public void setVisible(final boolean enabled) {
        DebugLog2.debug(TAG, "enableEchoCancellation enabled=" + enabled);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                processCtl.enableEchoCancellation(enabled, true);
            }
        });
    }

    @Override
    public void setLocked(final boolean enabled) {
        DebugLog2.debug(TAG, "enableAutoGainControl enabled=" + enabled);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                processCtl.enableAutoGainControl(enabled, true);
            }
        });
    }

    @Override
    public void setEnabled(final boolean enabled) {
        DebugLog2.debug(TAG, "enableMusicMode enabled=" + enabled);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                processCtl.enableMusicMode(enabled, true);
            }
        });
    }
    /**
     * Music mode is always switched off first. Mode 2 turns noise suppression and enhanced
     * suppression on. Mode 1 turns suppression on and enhanced off. Any other mode turns
     * suppression off but leaves the enhanced setting untouched.
     */
    public final void applyNoiseLevel(int mode) {
        this.processCtl.enableMusicMode(false, true);
        if (2 == mode) {
            this.processCtl.enableNoiseSuppression(true, true);
            this.processCtl.enableEhanceNoiseSuppression(true, true);
        } else if (1 == mode) {
            this.processCtl.enableNoiseSuppression(true, true);
            this.processCtl.enableEhanceNoiseSuppression(false, true);
        } else {
            this.processCtl.enableNoiseSuppression(false, true);
        }
        // Device options are re-initialised with the third flag false only when music mode had
        // been opened, so repeated calls post this reset at most once.
        if (this.musicModeEnabled) {
            AudioProcessingCtl.postRunnable("closeMusicMode", new Runnable() {
                public void run() {
                    boolean isBt = engine.getVideoSettings() != null
                            && AudioEffectService.this.isBluetoothOrA2dp(AudioDeviceManager.getInstance().getCurrentDevice());
                    deviceCtl.initAudioOptions(true, isBt, false, "");
                    deviceCtl.switchAudioDeviceOption(0);
                }
            }, true);
            this.musicModeEnabled = false;
        }
    }
    @Override
    public void onStateChanged(ConfMember.StateChangeEvent event) {
        if (event != null && event.getEvent() == ConfMember.MemberEvent.Mic) {
            refreshAec();
        }
    }
    @Override
    public void onResponse(AudioDevice audioDevice) {

    }
    /**
     * Only the error callback recomputes echo cancellation; the response and cancel callbacks do
     * nothing.
     */
    @Override
    public void onError(AudioDevice audioDevice) {
        refreshAec();

    }
    @Override
    public void onCancel(AudioDevice audioDevice) {

    }

    /**
     * With no current stream, or one without the sharing flag, mode is ignored: the SDP info is
     * set to music mode, the scene is set to MULTIMEDIA and openMusicMode is posted. Only a
     * sharing stream passes mode on to setState.
     */
    @Override
    public void setMode(int mode) {
        if (engine == null) {
            return;
        }
        if (engine.getCurrentStream() == null || !engine.getCurrentStream().hasSharingFlag()) {
            if (engine.getSdpInfo() != null) {
                engine.getSdpInfo().setMusicMode(true);
            }
            if (engine.getSignalState() != null) {
                engine.getSignalState().setScene("camera", AudioScenes.Type.MULTIMEDIA.name());
            }
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    openMusicMode();
                }
            });
            return;
        }
        setState(mode);
    }
    @Override
    public void setState(final int mode) {
        if (engine == null) {
            return;
        }
        if (engine.getSdpInfo() != null) {
            engine.getSdpInfo().setMusicMode(false);
        }
        if (engine.getSignalState() != null) {
            engine.getSignalState().setScene("camera", AudioScenes.Type.COMMUNICATION.name());
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                applyNoiseLevel(mode);
            }
        });
    }
    public final boolean isVendorAecAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && vendorAecEnabled;
    }

    /**
     * Wired headsets always count. Bluetooth counts only when vendor AEC is available on Android
     * 10 or later, and A2dp does not count. Nothing counts while aecOptionEnabled is false.
     */
    public final boolean shouldCloseAecOnHeadset() {
        if (aecOptionEnabled) {
            AudioDevice curDevice = AudioDeviceManager.getInstance().getCurrentDevice();
            if (curDevice != null && (curDevice.getType() == AudioDevice2.WiredHeadset ||
                    ((curDevice.getType() == AudioDevice2.Bluetooth) &&
                            isVendorAecAvailable()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mic state is taken from engine.isJoined, and that check comes first, so a closed mic sets
     * bit 1 whatever the device.
     */
    public final void refreshAec() {
        boolean isMicOpen = engine.isJoined();
        boolean closeAecOnHeadset = shouldCloseAecOnHeadset();
        DebugLog2.debug(TAG, "refreshAec: isMicOpen=" + isMicOpen + "; closeAecOnHeadset=" + closeAecOnHeadset);
        if (!engine.isJoined()) {
            setVisible(false);
            aecPendingReason |= 1;
            return;
        }
        if (closeAecOnHeadset) {
            setVisible(false);
            aecPendingReason |= 2;
            return;
        }
        // Echo cancellation is re-enabled only when a reason bit is set, so repeated refreshes
        // post nothing, and the initial value 1 makes the first open-mic refresh enable it.
        // Example: starting at 1, an open mic without a qualifying headset gives 0 and AEC on. A
        // wired headset then gives 2 and AEC off, and unplugging it gives 0 and AEC on again.
        if (aecPendingReason != 0) {
            setVisible(true);
            aecPendingReason = 0;
        }
    }
}
