package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conference SDK's audio output routing: the outputs the system has (speaker,
 * receiver, wired headset, Bluetooth SCO/A2DP), the one in use, a chosen or preferred kind, and the
 * route a conference holds while it runs (a Handle: communication mode on the chosen kind until it
 * is released). A headset or Bluetooth output, when present, is used before the speaker or
 * receiver that a conference asks for. Listeners hear each change of the output in use.
 */
public final class AudioDeviceManager {
    private static final String TAG = "AudioDeviceManager";
    private static final AudioDeviceManager INSTANCE = new AudioDeviceManager();

    /** The host's switches for the Bluetooth detection (kept for the detector). */
    public static final class Config {
        public final boolean useDetectorV3;
        public final boolean bluetoothFix250828;
        public final boolean bluetoothFix260115;

        public Config(boolean useDetectorV3, boolean bluetoothFix250828, boolean bluetoothFix260115) {
            this.useDetectorV3 = useDetectorV3;
            this.bluetoothFix250828 = bluetoothFix250828;
            this.bluetoothFix260115 = bluetoothFix260115;
        }
    }

    /** A conference's hold on the audio route; release gives the route back. */
    public final class Handle {
        private final AudioDevice2 route;
        private boolean released;

        Handle(AudioDevice2 route) {
            this.route = route;
        }

        public AudioDevice2 getRoute() {
            return route;
        }

        public void release() {
            synchronized (AudioDeviceManager.this) {
                if (released) {
                    return;
                }
                released = true;
                handles.remove(this);
            }
            applyRoute();
        }
    }

    private Context context;
    private Config config;
    private final List<Handle> handles = new ArrayList<>();
    private final List<AudioDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private AudioDevice2 selected = AudioDevice2.None;
    private AudioDevice2 preferred = AudioDevice2.None;
    private AudioDevice current;
    private int previousMode = AudioManager.MODE_NORMAL;
    private boolean routingEnabled = true;

    private AudioDeviceManager() {
    }

    public static AudioDeviceManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and follows the system's outputs from now on. */
    public synchronized void init(Context context, Config config) {
        this.config = config;
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.registerAudioDeviceCallback(new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    applyRoute();
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                    applyRoute();
                }
            }, null);
        }
    }

    public Config getConfig() {
        return config;
    }

    public void addListener(AudioDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioDeviceListener listener) {
        listeners.remove(listener);
    }

    /** The outputs the system has now (the speaker and receiver are always there). */
    public List<AudioDevice> getAllAudioDevices() {
        List<AudioDevice> devices = new ArrayList<>();
        devices.add(new AudioDevice(AudioDevice2.Speaker, AudioDevice2.Speaker.name()));
        devices.add(new AudioDevice(AudioDevice2.Receiver, AudioDevice2.Receiver.name()));
        AudioManager audioManager = audioManager();
        if (audioManager == null) {
            return devices;
        }
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            AudioDevice2 kind = kindOf(info.getType());
            if (kind == AudioDevice2.None || kind == AudioDevice2.Speaker || kind == AudioDevice2.Receiver) {
                continue;
            }
            boolean listed = false;
            for (AudioDevice device : devices) {
                listed |= device.type == kind;
            }
            if (!listed) {
                CharSequence name = info.getProductName();
                devices.add(new AudioDevice(kind, name == null ? kind.name() : name.toString()));
            }
        }
        return devices;
    }

    /** The output in use, or null before a conference holds a route. */
    public synchronized AudioDevice getCurrentDevice() {
        return current;
    }

    public AudioDevice2 getActiveAudioType() {
        AudioDevice device = getCurrentDevice();
        return device == null ? AudioDevice2.None : device.type;
    }

    /** Uses the given kind while it is there (None goes back to the automatic choice). */
    public void selectDevice(AudioDevice2 kind) {
        synchronized (this) {
            selected = kind == null ? AudioDevice2.None : kind;
        }
        applyRoute();
    }

    public synchronized AudioDevice2 getPreferredDevice() {
        return preferred;
    }

    /** The kind a conference starts with when the system has it. */
    public void setPreferredDevice(AudioDevice2 kind) {
        synchronized (this) {
            preferred = kind == null ? AudioDevice2.None : kind;
        }
        applyRoute();
    }

    /**
     * Off: the outputs are still followed and reported, but the system's audio mode, speaker and
     * Bluetooth SCO are left as they are (a session that only records).
     */
    public void setAudioRoutingEnabled(boolean enabled) {
        synchronized (this) {
            routingEnabled = enabled;
        }
        applyRoute();
    }

    /** Holds the route for a conference that asks for the speaker or the receiver. */
    public Handle acquire(AudioDevice2 route) {
        Handle handle = new Handle(route == null ? AudioDevice2.Speaker : route);
        synchronized (this) {
            if (handles.isEmpty()) {
                AudioManager audioManager = audioManager();
                previousMode = audioManager == null ? AudioManager.MODE_NORMAL : audioManager.getMode();
            }
            handles.add(handle);
        }
        applyRoute();
        return handle;
    }

    /** Holds the route with the preferred kind, else the speaker. */
    public Handle acquireDefault() {
        AudioDevice2 kind = getPreferredDevice();
        return acquire(kind == AudioDevice2.None ? AudioDevice2.Speaker : kind);
    }

    private void applyRoute() {
        AudioDevice oldDevice;
        AudioDevice newDevice;
        synchronized (this) {
            oldDevice = current;
            AudioManager audioManager = routingEnabled ? audioManager() : null;
            if (handles.isEmpty()) {
                current = null;
                if (audioManager != null && oldDevice != null) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(previousMode);
                    audioManager.stopBluetoothSco();
                }
            } else {
                AudioDevice chosen = choose(handles.get(handles.size() - 1).route);
                current = chosen;
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(chosen.type == AudioDevice2.Speaker);
                    if (chosen.type == AudioDevice2.Bluetooth) {
                        audioManager.startBluetoothSco();
                    } else {
                        audioManager.stopBluetoothSco();
                    }
                }
            }
            newDevice = current;
        }
        if (oldDevice == null ? newDevice != null : newDevice == null || oldDevice.type != newDevice.type) {
            AppLogger.info(TAG, "audio device " + oldDevice + " -> " + newDevice);
            for (AudioDeviceListener listener : listeners) {
                listener.onAudioDeviceChange(oldDevice, newDevice);
            }
        }
    }

    /** The chosen kind if present, else a headset or Bluetooth output, else the preferred or asked route. */
    private AudioDevice choose(AudioDevice2 asked) {
        List<AudioDevice> devices = getAllAudioDevices();
        AudioDevice2[] order = {selected, AudioDevice2.Bluetooth, AudioDevice2.WiredHeadset, AudioDevice2.A2dp, preferred, asked};
        for (AudioDevice2 kind : order) {
            if (kind == AudioDevice2.None) {
                continue;
            }
            for (AudioDevice device : devices) {
                if (device.type == kind) {
                    return device;
                }
            }
        }
        return devices.get(0);
    }

    private AudioManager audioManager() {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private static AudioDevice2 kindOf(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return AudioDevice2.Speaker;
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return AudioDevice2.Receiver;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return AudioDevice2.WiredHeadset;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return AudioDevice2.Bluetooth;
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return AudioDevice2.A2dp;
            default:
                return AudioDevice2.None;
        }
    }
}
