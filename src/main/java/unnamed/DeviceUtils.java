/*
 * Static helpers that read device state on demand: boot time, CPU temperature from sysfs, CPU
 * usage from two /proc/stat samples, storage and battery figures, audio inputs and outputs,
 * cameras, USB video devices and presentation displays. Audio listings pass through
 * toAudioDeviceList and getAudioDeviceTypeName, and findFirstAudioDevice picks the preferred mic
 * or speaker from them in a fixed type priority. Camera inputs come from getCameraCharacteristics
 * and USB inputs from getUsbDevicesByInterface, and getInputDevices joins the two. The class holds
 * no state, and each call queries the system services afresh.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.view.Display;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;
import androidx.annotation.RequiresApi;

public class DeviceUtils {

    /**
     * A value callers can use for an unknown reading; getBatteryLevel returns the same -1 as a
     * literal when it cannot read the level.
     */
    public static final int UNKNOWN_VALUE = -1;


    /**
     * Wall-clock time of the last boot: the current time minus the time since boot, which includes
     * deep sleep. Changing the system clock shifts the result.
     */
    public static long getBootTimeMillis(){
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    @Experimental2
    public static float getCpuTemperature(){
        // Reads the first thermal zone from sysfs; a missing file or empty text gives 0.
        String temp = FileIo.readText(new File("/sys/devices/virtual/thermal/thermal_zone0/temp"));
        if (StringUtils9.isEmpty(temp)) {
            return 0.0f;
        }
        float t = ConvertUtil2.toFloatOrDefault(temp.trim(), 0);
        // values above 100 are taken as millidegrees
        if (Math.abs(t)>100){
            t = t / 1000;
        }
        // Example: "45000" parses to 45000 and is divided down to 45.0, which is returned. Any
        // result not strictly between 0 and 100 becomes 0, so 0 also stands for an unreadable
        // value.
        return t >0 && t<100 ? t : 0.00f;
    }

    /**
     * Returns the sum of the fields from index 2 on and the value of field 5 (idle time).
     */
    public static double[] parseCpuStat(String line) {
        if (line == null || line.length() == 0) {
            return null;
        }
        // The line is split on single spaces. The aggregate line of /proc/stat starts with cpu and
        // two spaces, so fields[1] is empty, index 2 is user time and index 5 is idle time. A
        // non-numeric field throws NumberFormatException to the caller.
        String[] fields = line.split(" ");
        int len = fields.length;
        if (len < 6) {
            return null;
        }
        double combine = 0.0;
        for (int i = 2; i < len; i++) {
            combine += Double.parseDouble(fields[i]);
        }
        return new double[]{combine, Double.parseDouble(fields[5])};
    }

    /**
     * Samples the aggregate CPU line of /proc/stat twice, 300 ms apart, blocking the calling
     * thread, and returns the busy share of the elapsed ticks as a percentage. It returns 0 when
     * the file can't be read or parsed, or when the two totals are equal.
     */
    @Experimental2
    public static double getCpuUsage() {
        double load = 0.0;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/stat", "r");
            double[] data = parseCpuStat(reader.readLine());
            // A sample that parses to null leaves its values at 0.
            double cpu1Idle = 0.0, cpu1Combine = 0.0;
            if (data != null && data.length == 2) {
                cpu1Combine = data[0];
                cpu1Idle = data[1];
            }
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that catching the exception cleared; the second
                // sample is then taken early.
                Thread.currentThread().interrupt();
            }
            // Rewinds the file so the second readLine returns the first line again with fresh
            // counters.
            reader.seek(0L);
            data = parseCpuStat(reader.readLine());
            double cpu2Idle = 0.0, cpu2Combine = 0.0;
            if (data != null && data.length == 2) {
                cpu2Combine = data[0];
                cpu2Idle = data[1];
            }
            if (cpu2Combine != cpu1Combine) {
                double combine = cpu2Combine - cpu1Combine;
                // Busy time is total minus idle. Example: totals of 1000 then 1100 and idle of 800
                // then 870 give busy 200 then 230, so load = 30 * 100 / 100 = 30.
                load = (cpu2Combine - cpu2Idle - (cpu1Combine - cpu1Idle)) * 100.0 / combine;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return load;
    }

    public static long getAvailableStorageBytes(){
        // Queries the filesystem holding the data directory and returns the free space there that
        // apps can use, in bytes.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        return stat.getAvailableBytes();

    }

    public static class AudioDevice {
        public static final String BUILTIN_EARPIECE = "builtin_earpiece";
        public static final String BUILTIN_SPEAKER = "builtin_speaker";
        public static final String BUILTIN_MIC = "builtin_mic";
        public static final String WIRED = "wired";
        public static final String BLUETOOTH = "bluetooth";
        public static final String USB = "usb";
        public static final String UNKNOWN = "unknown";
        public String productName;
        /**
         * Holds one of the string constants above, as chosen by getAudioDeviceTypeName.
         */
        public String typeName;

        public AudioDevice(String productName, String typeName) {
            this.productName = productName;
            this.typeName = typeName;
        }
    }

    /**
     * Input sources description.
     */
    public static class InputSource {

        public static final String FRONT = "front";

        public static final String RAIL = "rail";

        public static final String EXTERNAL = "external";

        public static final String USB = "usb";

        public static final String UNKNOWN = "unknown";


        /**
         * For cameras the name repeats the type constant; for USB devices it is the product name.
         */
        public String name;

        public String type;

        public InputSource(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static List<AudioDevice> getInputAudioDevices(Context context){
        // Returns null, not an empty list, when the audio service is unavailable.
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null)
            return null;

        AudioDeviceInfo[] devices =
                audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        return toAudioDeviceList(devices);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static List<AudioDevice> toAudioDeviceList(AudioDeviceInfo[] audioDeviceInfos) {
        // Builds the list in two passes: devices of a known type first, in the order the platform
        // reports them, then the unknown ones.
        List<AudioDevice> devices = new LinkedList<AudioDevice>();

        if (audioDeviceInfos == null)
            return devices;

        List<AudioDeviceInfo> unMatchDevices = new LinkedList<AudioDeviceInfo>();
        String typeName;

        for (AudioDeviceInfo info : audioDeviceInfos) {
            typeName = getAudioDeviceTypeName(info.getType());

            if (!StringUtils9.equals(typeName, AudioDevice.UNKNOWN)) {
                boolean hit = false;
                // A device is skipped when an entry already listed has an equal product name and
                // the same type name.
                for (AudioDevice device : devices) {
                    if (device.productName.equals(info.getProductName())
                            && device.typeName.equals(typeName)) {
                        hit = true;
                        break;
                    }
                }

                if (!hit)
                    devices.add(new AudioDevice(info.getProductName().toString(), typeName));
            } else {
                unMatchDevices.add(info);
            }
        }
        // Devices of unknown type are added only if no device with the same product name is listed
        for (AudioDeviceInfo info : unMatchDevices) {
            boolean hit = false;
            for (AudioDevice device : devices) {
                if (device.productName.equals(info.getProductName())) {
                    hit = true;
                    break;
                }
            }

            if (!hit) {
                devices.add(new AudioDevice(info.getProductName().toString(), AudioDevice.UNKNOWN));
            }
        }

        return devices;
    }


    /**
     * Collapses platform types into the AudioDevice constants: both wired types become wired, both
     * Bluetooth profiles become bluetooth and the three USB types become usb. Every other type,
     * listed or not, is unknown.
     */
    public static String getAudioDeviceTypeName(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return AudioDevice.BUILTIN_EARPIECE;

            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return AudioDevice.BUILTIN_SPEAKER;

            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return AudioDevice.BUILTIN_MIC;

            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return AudioDevice.WIRED;

            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return AudioDevice.BLUETOOTH;

            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return AudioDevice.USB;

            case AudioDeviceInfo.TYPE_DOCK:
            case AudioDeviceInfo.TYPE_AUX_LINE:
            case AudioDeviceInfo.TYPE_TELEPHONY:
            case AudioDeviceInfo.TYPE_HDMI:
            case AudioDeviceInfo.TYPE_HDMI_ARC:
            case AudioDeviceInfo.TYPE_IP:
            case AudioDeviceInfo.TYPE_FM:
            case AudioDeviceInfo.TYPE_FM_TUNER:
            case AudioDeviceInfo.TYPE_TV_TUNER:
            default:
                return AudioDevice.UNKNOWN;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static List<AudioDevice> getOutputAudioDevices(Context context) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null)
            return null;

        AudioDeviceInfo devices[] = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        return toAudioDeviceList(devices);
    }

    /**
     * Returns the first device in list order whose type name matches exactly, or null.
     */
    public static AudioDevice findAudioDeviceByType(List<AudioDevice> devices, String typeName) {
        for (AudioDevice device : devices)
            if (device.typeName.equals(typeName))
                return device;
        return null;
    }


    /**
     * The types array is a priority order: the first type with any match wins, wherever its device
     * sits in the list. Returns null when no type matches.
     */
    public static AudioDevice findFirstAudioDevice(List<AudioDevice> devices, String[] types) {
        AudioDevice audioDevice = null;
        for (String type : types) {
            audioDevice = findAudioDeviceByType(devices, type);
            if (audioDevice != null)
                return audioDevice;
        }

        return null;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public static AudioDevice getPreferredMic(Context context) {
        List<AudioDevice> inputDevices = DeviceUtils.getInputAudioDevices(context);
        // Bluetooth is preferred, then USB, then wired, then the built-in mic; inputs of unknown
        // type are never chosen.
        String[] prefer = new String[]{AudioDevice.BLUETOOTH, AudioDevice.USB, AudioDevice.WIRED, AudioDevice.BUILTIN_MIC};
        AudioDevice preferredMic = DeviceUtils.findFirstAudioDevice(inputDevices, prefer);
        if (preferredMic != null){
            return preferredMic;
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static AudioDevice getPreferredSpeaker(Context context) {
        // The same priority for outputs, ending with the built-in speaker; the earpiece and
        // unknown types are never picked.
        String[] prefer = new String[]{AudioDevice.BLUETOOTH, AudioDevice.USB, AudioDevice.WIRED, AudioDevice.BUILTIN_SPEAKER};
        List<AudioDevice> outputDevices = getOutputAudioDevices(context);
        AudioDevice preferredSpeaker = findFirstAudioDevice(outputDevices, prefer);
        if (preferredSpeaker != null){
            return preferredSpeaker;
        }
        return null;
    }

    public static Display[] getDisplays2(Context paramContext) {
        DisplayManager displayManager = (DisplayManager) paramContext.getSystemService(Context.DISPLAY_SERVICE);
        // Every display the display manager currently knows, with no filtering.
        Display[] displays = displayManager.getDisplays();
        return displays;
    }

    public static List<InputSource> getCameraInputs(Context context) {
        LinkedList<InputSource> result = new LinkedList<InputSource>();

        boolean hasFrontCamera = false;
        boolean hasRailCamera = false;

        // Keeps at most one front entry and one back (rail) entry, but adds one entry per external
        // camera. Example: cameras reported as back, back, front, external give [rail, front,
        // external].
        for (final CameraCharacteristics characteristics : DeviceUtils.getCameraCharacteristics(context)) {
            Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // Cameras that report no lens facing are skipped.
            if (lensFacing == null) {
                continue;
            }

            if (lensFacing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                result.add(new InputSource(InputSource.EXTERNAL, InputSource.EXTERNAL));
            } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT
                    && !hasFrontCamera) {
                result.add(new InputSource(InputSource.FRONT, InputSource.FRONT));
                hasFrontCamera = true;
            } else if (lensFacing == CameraCharacteristics.LENS_FACING_BACK
                    && !hasRailCamera) {
                result.add(new InputSource(InputSource.RAIL, InputSource.RAIL));
                hasRailCamera = true;
            }
        }

        return result;
    }

    /** Whether a camera of the device offers automatic white balance (CameraCapture's option). */
    public static boolean supportsWhiteBalance(Context context) {
        // Returns true at the first camera that lists automatic white balance among its modes;
        // returns false when no camera does or none can be read.
        for (CameraCharacteristics characteristics : DeviceUtils.getCameraCharacteristics(context)) {
            int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
            if (modes != null) {
                for (int mode : modes) {
                    if (mode == CameraCharacteristics.CONTROL_AWB_MODE_AUTO) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Never returns null. An unavailable camera service or a failed id listing gives an empty
     * list, and a camera whose characteristics can't be read is left out while the rest are kept.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static List<CameraCharacteristics> getCameraCharacteristics(Context context) {
        LinkedList<CameraCharacteristics> characteristics = new LinkedList<CameraCharacteristics>();

        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return characteristics;
        }

        String[] cameraIds = null;
        try {
            cameraIds = cameraManager.getCameraIdList();

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        if (cameraIds == null) {
            return characteristics;
        }

        for (String id : cameraIds) {
            try {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
                if (cameraCharacteristics != null) {
                    characteristics.add(cameraCharacteristics);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        return characteristics;
    }

    /**
     * Returns the valid displays that are flagged for presentation.
     */
    public static List<Display> getPresentationDisplays(Context context){
        LinkedList<Display> result = new LinkedList<Display>();
        DisplayManager manager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = manager.getDisplays();
        // A null array gives null, while displays that exist but don't qualify give an empty list.
        if (displays == null) {
            return null;
        }
        for (Display display : displays){
            // Invalid displays are skipped before the presentation flag is checked.
            if (!display.isValid()){
                continue;
            }
            if ((display.getFlags() & Display.FLAG_PRESENTATION) != 0){
                result.add(display);
            }
        }
        return result;
    }

    public static long getTotalStorageBytes(){
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getAbsolutePath());
        return stat.getTotalBytes();
    }


    /**
     * Returns the capacity property, a percentage, or -1 when there is no context, no battery
     * service or the read throws.
     */
    public static int getBatteryLevel(Context context) {
        if (context == null) {
            return -1;
        }

        BatteryManager batteryManager = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return -1;
        }

        try {
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * True only for the charging status; full, discharging or any error all read as false.
     */
    public static boolean isCharging(Context context) {
        if (context == null) {
            return false;
        }

        BatteryManager batteryManager = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return false;
        }

        try {
            int status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * deviceClass is compared with each interface's class, not with the device's own class, and a
     * device matches when any of its interfaces has it. The result follows the iteration order of
     * the device map's values.
     */
    public static List<UsbDevice> getUsbDevicesByInterface(Context context, int deviceClass) {
        UsbManager usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        LinkedList<UsbDevice> usbDevices = new LinkedList<UsbDevice>();

        if (usbManager == null) {
            return usbDevices;
        }

        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            if (DeviceUtils.hasInterfaceClass(usbDevice, deviceClass)) {
                usbDevices.add(usbDevice);
            }
        }

        return usbDevices;
    }

    /**
     * Camera sources come first, then USB video devices.
     */
    public static List<InputSource> getInputDevices(Context context) {
        LinkedList<InputSource> sources = new LinkedList<InputSource>();
        sources.addAll(getCameraInputs(context));
        sources.addAll(getUsbInputs(context));

        return sources;
    }

    /**
     * 14 is the USB interface class code for video, the same as UsbConstants.USB_CLASS_VIDEO.
     */
    private static final int CLASS_VIDEO = 14;

    public static List<InputSource> getUsbInputs(Context context) {
        LinkedList<InputSource> inputDevices = new LinkedList<InputSource>();
        // Each attached device with a video interface becomes a usb source named by its product
        // name.
        for (UsbDevice usbDevice : getUsbDevicesByInterface(context, CLASS_VIDEO)) {
            inputDevices.add(new InputSource(usbDevice.getProductName(), InputSource.USB));
        }

        return inputDevices;
    }

    /**
     * Scans interfaces in index order and stops at the first match; a device with no interfaces
     * gives false.
     */
    public static boolean hasInterfaceClass(UsbDevice usbDevice, int interfaceClass) {
        int interfaceCount = usbDevice.getInterfaceCount();

        for (int i = 0; i < interfaceCount; i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            if (usbInterface.getInterfaceClass() == interfaceClass) {
                return true;
            }
        }

        return false;
    }
}
