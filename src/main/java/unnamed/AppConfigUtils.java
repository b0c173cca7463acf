package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.ProcessUtils;
import com.alibaba.doraemon.utils.PrefUtils;
import com.alibaba.doraemon.utils.StorageUtils;
import com.selrovel.protocol.schedule.EdgeItems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Application configuration and utility class
 * Provides static configuration values and helper methods for the app
 */
public class AppConfigUtils {

    public static final String DEFAULT_DEVICE_ID = "ffffffffFFFdidFFFfffffff";

    public static String cacheDirPath;
    public static final String DEVICE_ID_KEY = "d_i";
    public static final String UNIT_NAME_KEY = "unit_name";
    public static final String LOCATION_URL_KEY = "l_u";
    public static String DEFAULT_APP_VERSION = "0.0.0";
    public static Context appContext = null;

    public static final String EDGE_FILE_NAME = "aladdin";
    public static final String EDGE_FILE_NAME_PUSH = "aladdin_push";

    public static final String PREFS_NAME = "lwp";
    public static final String FROM_CHINA_KEY = "from_china";
    public static final long TIMEOUT_MS = 10000L;

    public static String cachedDeviceId = null;
    public static String cachedUserAgent = null;

    public static final long startTime = System.currentTimeMillis();

    public static volatile SharedPreferences defaultPrefs;

    /**
     * Only the first 16 entries are used by bytesToHex, so its output is plain lowercase hex.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * Holds the last Wi-Fi network info with the time it was stored. savedAt uses elapsedRealtime,
     * so wall-clock changes don't affect its age.
     */
    public static class WifiCache {
        public ConnectionState.NetworkInfo2 info;
        public long savedAt;

        public WifiCache(ConnectionState.NetworkInfo2 info) {
            this.info = info;
            this.savedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns the default when the preferences can't be opened, but null (not the default) when
     * the read itself throws, e.g. if the stored value isn't a String.
     */
    public static String getPrefStringFrom(Context context, String key, String defaultValue) {
        SharedPreferences sp = getPrefsFor(context);
        if (sp == null) {
            return defaultValue;
        }
        try {
            return sp.getString(key, defaultValue);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPref(String key) {
        return getDefaultPrefString(key, null);
    }

    /**
     * An empty or null value removes the key instead of storing it. Failures are swallowed, so
     * callers get no signal.
     */
    public static void saveValue(String key, String value) {
        Map<String, String> singletonMap = MapUtils3.singletonMap(key, value);
        try {
            saveAll(singletonMap);
        } catch (Throwable e) {
        }
    }

    public static void saveLong(String key, long value) {
        saveValue(key, String.valueOf(value));
    }

    public static SharedPreferences getGlobalPrefs() {
        try {
            return getPrefsFor(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to Constants4.USER_NAME while nothing non-empty has been stored under
     * LOCATION_URL_KEY.
     */
    public static String getLocationUrl() {
        String prefString = getDefaultPrefString(LOCATION_URL_KEY, null);
        if (StringUtils2.isEmpty(prefString)) {
            return Constants4.USER_NAME;
        }
        return prefString;
    }

    /**
     * Empty input is ignored. Both Constants4 fields are updated before persisting, so
     * getLocationUrl matches even before the asynchronous write lands.
     */
    public static void setLocationUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Constants4.USER_ID = str;
        Constants4.USER_NAME = str;
        saveValue(LOCATION_URL_KEY, Constants4.USER_ID);
    }

    /**
     * Built once per process. Brand and model are URL-encoded, so spaces become '+', e.g.
     * "Android/13 (google Pixel+7;en_US) App/1.2.3". If this is first called before appContext is
     * set, the cached string keeps version "0.0.0".
     */
    public static String getUserAgent() {
        if (cachedUserAgent == null) {
            cachedUserAgent = new StringBuilder().append("Android/").append(Build.VERSION.RELEASE)
                    .append(" (").append(urlEncode(Build.BRAND)).append(" ").append(urlEncode(Build.MODEL)).append(";").append(Locale.getDefault().toString()).append(")")
                    .append(" ").append("App").append("/").append(getAppVersion()).toString();
        }
        return cachedUserAgent;
    }

    /**
     * Created lazily. If creation throws, the field stays null and the next call tries again.
     */
    public static SharedPreferences getDefaultPrefs() {
        if (defaultPrefs == null) {
            try {
                defaultPrefs = PrefUtils.getSharedPreferences("lwp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultPrefs;
    }

    /**
     * appContext must be set before anything calls getAppVersion or the context fallbacks below.
     * cacheDirPath is assigned before mkdir, so it is set even if creation fails. mkdir creates
     * only the last path component.
     */
    public static void initCacheDir(Context context) {
        appContext = context;
        getDefaultPrefs();
        try {
            String cacheDir = context.getFilesDir().getParent() + "/lwp";
            cacheDirPath = cacheDir;
            new File(cacheDir).mkdir();
        } catch (Throwable e) {
            LwpLogger.logError("Failed to create lwp directory!");
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getCacheDirPath() {
        return cacheDirPath;
    }

    public static SharedPreferences getPrefsFor(Context context) {
        try {
            return PrefUtils.getSharedPreferences(context, PREFS_NAME, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Applies all entries in one editor. Empty values remove their key. apply() writes
     * asynchronously, and the method does nothing when the preferences are unavailable.
     */
    public static void saveAll(Map<String, String> map) {
        SharedPreferences.Editor editor;
        getDefaultPrefs();
        if (defaultPrefs == null) {
            return;
        }
        try {
            editor = defaultPrefs.edit();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    editor.putString(key, value);
                } else {
                    editor.remove(key);
                }
            }
            editor.apply();
        } catch (Exception e) {
            // Ignore exceptions
        }
    }

    /**
     * prefName is used as the preference key and key as the stored value. inProcess selects
     * getGlobalPrefs, otherwise the default preferences.
     */
    public static void saveString(String prefName, String key, boolean inProcess) {
        SharedPreferences sp;
        if (inProcess) {
            sp = getGlobalPrefs();
        } else {
            sp = getDefaultPrefs();
        }
        if (sp == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = sp.edit();
            if (!TextUtils.isEmpty(key)) {
                editor.putString(prefName, key);
            } else {
                editor.remove(prefName);
            }
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * The second argument is the default. It is returned when the preferences are unavailable,
     * while a failing read returns null instead.
     */
    public static String getDefaultPrefString(String prefName, String key) {
        getDefaultPrefs();
        if (defaultPrefs == null) {
            return key;
        }
        try {
            return defaultPrefs.getString(prefName, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same key/default roles as saveString. inProcess picks getGlobalPrefs over the default
     * preferences.
     */
    public static String getScopedPrefString(String prefName, String key, boolean inProcess) {
        SharedPreferences sp;
        if (inProcess) {
            sp = getGlobalPrefs();
        } else {
            sp = getDefaultPrefs();
        }
        if (sp == null) {
            return key;
        }
        try {
            return sp.getString(prefName, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Missing or non-numeric values fall back to the given default, because Integer.valueOf throws
     * on null or bad text.
     */
    public static int getPrefInt(String prefName, int key) {
        try {
            return Integer.valueOf(getDefaultPrefString(prefName, String.valueOf(key)));
        } catch (Exception e) {
            return key;
        }
    }

    /**
     * Missing, non-numeric or unreadable values yield 0.
     */
    public static long getPrefLong(String prefName) {
        try {
            return Long.valueOf(getDefaultPrefString(prefName, "0"));
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isTestMode() {
        return Doraemon.getRunningMode() == 1;
    }

    public static boolean isDebugEnv() {
        return isTestMode() || isStagingMode();
    }

    /**
     * Empty IDs and DEFAULT_DEVICE_ID both count as having no real device ID.
     */
    public static boolean isPlaceholderId(String deviceId) {
        return TextUtils.isEmpty(deviceId) || "ffffffffFFFdidFFFfffffff".equals(deviceId);
    }

    /**
     * The first call builds and persists an ID; later calls use the memory cache, then the stored
     * value. Example: time 1700000123456 gives "0123456", model "Pixel" pads to "Pixel0", and
     * suffix 7 pads to "70". "0123456Pixel070" is 15 bytes, which Base64-encodes to 20 characters.
     */
    public static String getDeviceId() {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        cachedDeviceId = getDefaultPrefString(DEVICE_ID_KEY, null);
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String currentTime = Long.toString(System.currentTimeMillis());
        stringBuilder.append(currentTime.substring(currentTime.length() - 7));

        String model = Build.MODEL.trim();
        while (model.length() < 6) {
            model = model + "0";
        }
        stringBuilder.append(model.substring(0, 6));

        // The Random is seeded with startTime, so this suffix is the same for every call within
        // one process.
        String suffix = Integer.toString(new Random(startTime).nextInt(100));
        while (suffix.length() < 2) {
            suffix = suffix + "0";
        }
        stringBuilder.append(suffix);

        cachedDeviceId = Base64.encodeToString((stringBuilder.toString()).getBytes(), Base64.NO_WRAP);
        saveValue(DEVICE_ID_KEY, cachedDeviceId);
        return cachedDeviceId;
    }

    /**
     * Result lies in [0, j) for positive j.
     */
    public static long randomLong(long j) {
        return (long) (Math.random() * j);
    }

    /**
     * Both bounds are inclusive. k must be at least j, or nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int j, int k) {
        return new Random().nextInt((k - j) + 1) + j;
    }

    public static volatile WifiCache wifiCache = null;

    /**
     * The old entry is always dropped first, so passing null or a non-Wi-Fi network leaves no
     * cache.
     */
    public static void setWifiCache(ConnectionState.NetworkInfo2 networkInfo2) {
        wifiCache = null;
        if (networkInfo2 != null && networkInfo2.type == ConnectionState.NetworkType3.WIFI) {
            wifiCache = new WifiCache(networkInfo2);
        }
    }

    public static void clearEdgesCache() {
        // Each process uses its own file, so the main process and the other process never
        // overwrite each other's edges.
        String edgeFileName = Doraemon.isMainProcess() ? EDGE_FILE_NAME : EDGE_FILE_NAME_PUSH;
        try {
            File file = new File(cacheDirPath, edgeFileName);
            if (file.exists()) {
                file.delete();
            }
            LwpLogger.logInfoMessage("[Edges] clear edges cache success,");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parent directories are created only when the file is missing. The file is rewritten only for
     * non-empty serialized data, so an empty result keeps the previous cache.
     */
    public static void saveEdgesToCache(EdgeItems edgeItems) {
        if (edgeItems == null) {
            return;
        }
        String edgeFileName = Doraemon.isMainProcess() ? EDGE_FILE_NAME : EDGE_FILE_NAME_PUSH;

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(cacheDirPath, edgeFileName);
            if (!file.exists()) {
                LwpLogger.logInfoFormat("[Edges] parent %s, success %s", file.getParentFile().getPath(), file.getParentFile().mkdirs());
            }
            byte[] data = MapperFactory.get("p").serialize(edgeItems, true);
            if (data != null && data.length > 0) {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data);
                fileOutputStream.flush();
                LwpLogger.logInfoFormat("[Edges] save edges to cache success, length %d", data.length);
            }
        } catch (Throwable e) {
            LwpLogger.logErrorThrowable("[Edges] save edges to cache failed", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, empty or unreadable, so callers must handle a cold
     * cache.
     */
    public static EdgeItems loadEdgesFromCache() {
        String edgeFileName = Doraemon.isMainProcess() ? EDGE_FILE_NAME : EDGE_FILE_NAME_PUSH;
        FileInputStream fileInputStream = null;
        try {
            File file = new File(cacheDirPath, edgeFileName);
            if (!file.exists()) {
                return null;
            }
            fileInputStream = new FileInputStream(file);
            byte[] toByteArray = StreamUtils.toByteArray(fileInputStream);
            if (toByteArray == null || toByteArray.length <= 0) {
                return null;
            }
            EdgeItems edges = (EdgeItems) MapperFactory.get("p").deserialize(toByteArray, EdgeItems.class);
            LwpLogger.logInfoFormat("[getEdges] load edges items, length %d", toByteArray.length);
            return edges;
        } catch (Throwable e) {
            LwpLogger.logErrorThrowable("[getEdges] load edges from cache failed", e);
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Keeps only the low 16 bits, high byte first, e.g. 0x1234 gives {0x12, 0x34}; 0x12345 also
     * gives {0x23, 0x45}.
     */
    public static byte[] toShortBytes(int i) {
        return new byte[]{(byte) (i >>> 8), (byte) i};
    }

    public static boolean isDoraemonMainProcess() {
        return Doraemon.isMainProcess();
    }

    public static boolean isInMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    public static String getAppVersion() {
        if (appContext == null) {
            return DEFAULT_APP_VERSION;
        }
        try {
            PackageManager packageManager = appContext.getPackageManager();
            String packageName = appContext.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Throwable e) {
            return DEFAULT_APP_VERSION;
        }
    }

    /**
     * A non-empty operator from LwpConfig overrides the SIM value. Returns "" when no context is
     * given.
     */
    public static String getSimOperator2(Context context) {
        LwpConfig appConfig = LwpManager2.getConfig();
        if (appConfig != null) {
            boolean testMode = isDebugEnv();
            String simOperator = appConfig.getSimOperator();
            if (testMode) {
                Log.e("LWP_CON", "innerGetSimOperator: simOperator = " + simOperator);
            }
            if (!TextUtils.isEmpty(simOperator)) {
                return simOperator;
            }
        }
        if (context == null) {
            return "";
        }
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    /**
     * Masking with 15 after the shift removes sign extension, so byte 0xAB (-85) becomes "ab".
     * Output is always twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        int i = 0;
        for (byte b : bytes) {
            int next = i + 1;
            char[] digits = HEX_DIGITS;
            chars[i] = digits[(b >> 4) & 15];
            i = next + 1;
            chars[next] = digits[b & 15];
        }
        return new String(chars);
    }

    /**
     * wlan=true considers only interfaces whose name contains "wlan"; false considers only the
     * others. Returns the first non-loopback IPv4 address, or "" when none is found or enumeration
     * fails.
     */
    public static String getLocalIp(boolean wlan) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    if (!(networkInterface == null || (wlan ? TextUtils.isEmpty(networkInterface.getName()) || !networkInterface.getName().contains("wlan") : TextUtils.isEmpty(networkInterface.getName()) || networkInterface.getName().contains("wlan")))) {
                        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                        while (true) {
                            if (!inetAddresses.hasMoreElements()) {
                                break;
                            }
                            InetAddress address = inetAddresses.nextElement();
                            if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                                return address.getHostAddress();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps TelephonyManager network type codes to a generation label. Unlisted codes get a label
     * built from "xG_" and the code, so new radio types still produce a distinct value.
     */
    public static String networkTypeName(int i) {
        switch (i) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "3G";
            case 13:
            case 18:
                return "4G";
            case 20:
                return "5G";
            default:
                return MessageFormat2.concat("xG_", i);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Runs synchronously when already on the main thread, otherwise posts to run later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Hashes 16 random bytes into a name-based UUID and returns its high 64 bits. Long.toHexString
     * drops leading zeros, so the length is at most 16.
     */
    public static String generateUuidHex() {
        Random random = new Random();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Long.toHexString(UUID.nameUUIDFromBytes(bytes).getMostSignificantBits());
    }

    /**
     * Collects frames from the first one whose text starts with "$Proxy" onward. The result is
     * empty when no such frame exists.
     */
    public static String getCallStackString() {
        Throwable stackTrace = new Throwable().fillInStackTrace();
        StringBuffer stringBuffer = new StringBuffer();
        try {
            StackTraceElement[] elements = stackTrace.getStackTrace();
            if (elements != null && elements.length > 0) {
                boolean inProxyFrames = false;
                for (int i = 0; i < elements.length; i++) {
                    String line = elements[i].toString();
                    if (line.startsWith("$Proxy")) {
                        inProxyFrames = true;
                    }
                    if (inProxyFrames) {
                        stringBuffer.append(line);
                        stringBuffer.append("\n");
                    }
                }
            }
        } catch (Exception unused) {
        }
        return stringBuffer.toString();
    }

    public static boolean isConnectedNow() {
        return isConnected(null);
    }

    /**
     * A null context falls back to appContext; otherwise the application context is used. Any
     * failure reports not connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo;
        if (context == null) {
            context = appContext;
        } else {
            context = context.getApplicationContext();
        }
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && (networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo;
        if (context == null) {
            context = appContext;
        } else {
            context = context.getApplicationContext();
        }
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && (networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isAvailable()) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * DUAL means Wi-Fi is active and cellular is also usable. Any other non-NONE active type
     * counts as CELLULAR.
     */
    public static ConnectionState.NetworkType2 getNetworkType2(Context context, Network network) {
        ConnectionState.NetworkInfo2 networkInfo = getActiveNetworkDetail(context, true, true);
        boolean isWifi = networkInfo.type == ConnectionState.NetworkType3.WIFI;
        boolean cellularUsable = CellularProbe.isCellularUsable(context, network);
        boolean cellular = !isWifi && networkInfo.type != ConnectionState.NetworkType3.NONE;
        if (isWifi) {
            if (cellularUsable) {
                return ConnectionState.NetworkType2.DUAL;
            } else {
                return ConnectionState.NetworkType2.WIFI;
            }
        }
        if (cellular) {
            return ConnectionState.NetworkType2.CELLULAR;
        } else {
            return ConnectionState.NetworkType2.NONE;
        }
    }

    public static ConnectionState.NetworkInfo2 getCurrentNetworkInfo(Context context) {
        return getActiveNetworkDetail(context, false, true);
    }

    public static ConnectionState.NetworkInfo2 getNetworkInfoFor(Context context, NetworkInfo aldNetworkInfo) {
        return buildNetworkInfo(context, aldNetworkInfo, false, true);
    }

    /**
     * lightweight skips the operator, SSID and local-IP lookups and fills only the type.
     * connected records whether the system supplied any info. Exceptions are swallowed and
     * leave whatever was filled so far.
     */
    public static ConnectionState.NetworkInfo2 buildNetworkInfo(Context context, NetworkInfo aldNetworkInfo, boolean lightweight, boolean fromSystem) {

        ConnectionState.NetworkInfo2 networkInfo2 = new ConnectionState.NetworkInfo2(ConnectionState.NetworkType3.NONE, UNKNOWN_VALUE);

        if (context == null) {
            context = appContext;
        } else {
            context = context.getApplicationContext();
        }
        if (context == null) {
            return networkInfo2;
        }
        try {
            TelephonyManager tm;
            networkInfo2.connected = aldNetworkInfo != null;
            if (aldNetworkInfo != null) {
                // Type 1 is ConnectivityManager.TYPE_WIFI; everything else is treated as cellular.
                if (1 != aldNetworkInfo.getType()) {
                    int networkType;
                    // With this switch on, the NetworkInfo subtype is preferred. TelephonyManager
                    // is consulted only when the subtype is 0 or below.
                    if (LwpSwitch.configProvider.readBoolean("general", "radio_access_net_android", false)) {
                        networkType = aldNetworkInfo.getSubtype();
                        if (networkType <= 0) {
                            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            networkType = tm.getNetworkType();
                        }
                    } else {
                        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        networkType = tm.getNetworkType();
                    }
                    networkInfo2.type = ConnectionState.NetworkType3.fromName(networkTypeName(networkType));
                    if (!lightweight) {
                        networkInfo2.name = getSimOperator2(context);
                        // Without an operator name, the non-wlan local IP is recorded instead.
                        if (StringUtils2.isEmpty(networkInfo2.name)) {
                            networkInfo2.localIp = getLocalIp(false);
                        }
                    }
                } else {
                    networkInfo2.type = ConnectionState.NetworkType3.WIFI;
                    if (!lightweight) {
                        // Below Android 12, WifiManager.getConnectionInfo is used; from 12 on, the
                        // WifiInfo is taken from the first Wi-Fi network's transport info.
                        boolean belowSnowCone = Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
                        WifiInfo wifiInfo = null;

                        if (!LwpSwitch.isWifiSsidGettingDisable()) {
                            if (belowSnowCone) {
                                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                if (wm != null) {
                                    wifiInfo = wm.getConnectionInfo();
                                }
                            } else {
                                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                                for (Network n2 : cm.getAllNetworks()) {
                                    NetworkCapabilities nc = cm.getNetworkCapabilities(n2);
                                    if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                        TransportInfo ti = nc.getTransportInfo();
                                        if (ti instanceof WifiInfo) {
                                            wifiInfo = (WifiInfo) ti;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (wifiInfo != null) {
                                networkInfo2.name = wifiInfo.getSSID();
                                // "<unknown ssid>" is what the platform returns when the SSID is
                                // withheld. The network's extra info is used in its place.
                                if (TextUtils.equals("<unknown ssid>", networkInfo2.name)) {
                                    networkInfo2.name = aldNetworkInfo.getExtraInfo();
                                }
                            }

                            if (StringUtils2.isEmpty(networkInfo2.name) || TextUtils.equals(UNKNOWN_VALUE, networkInfo2.name)) {
                                networkInfo2.localIp = getLocalIp(true);
                            }
                        } else {
                            // With SSID reading disabled, the name is read only below Android 12.
                            // On newer versions it keeps UNKNOWN_VALUE, which triggers the
                            // local-IP lookup.
                            if (belowSnowCone) {
                                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                if (wm != null) {
                                    wifiInfo = wm.getConnectionInfo();
                                }
                                if (wifiInfo != null) {
                                    networkInfo2.name = wifiInfo.getSSID();
                                    if (TextUtils.equals("<unknown ssid>", networkInfo2.name)) {
                                        networkInfo2.name = aldNetworkInfo.getExtraInfo();
                                    }
                                }
                            }
                            if (StringUtils2.isEmpty(networkInfo2.name) || TextUtils.equals(UNKNOWN_VALUE, networkInfo2.name) || TextUtils.equals("<unknown ssid>", networkInfo2.name)) {
                                networkInfo2.localIp = getLocalIp(true);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        // Any detected network ends up with a non-empty name. Only NONE can carry the initial
        // value unchanged.
        if (networkInfo2.type != ConnectionState.NetworkType3.NONE && StringUtils2.isEmpty(networkInfo2.name)) {
            networkInfo2.name = UNKNOWN_VALUE;
        }
        return networkInfo2;
    }

    public static ConnectionState.NetworkInfo2 getNetworkInfo(Context context, boolean shallow) {
        return getActiveNetworkDetail(context, shallow, true);
    }

    public static final String UNKNOWN_VALUE = "dd_unknown";

    /**
     * A null active network yields type NONE with connected false. Failures before that
     * return the plain NONE/UNKNOWN_VALUE result.
     */
    public static ConnectionState.NetworkInfo2 getActiveNetworkDetail(Context context, boolean shallow, boolean fromSystem) {
        ConnectionState.NetworkInfo2 networkInfo2 = new ConnectionState.NetworkInfo2(ConnectionState.NetworkType3.NONE, UNKNOWN_VALUE);
        if (context == null) {
            context = appContext;
        } else {
            context = context.getApplicationContext();
        }
        if (context == null) {
            return networkInfo2;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo aldNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return buildNetworkInfo(context, aldNetworkInfo, shallow, fromSystem);
        } catch (Throwable e) {
            return networkInfo2;
        }
    }

    /**
     * Counts key and value characters with no separators, e.g. {"Host": ["a.com"]} gives 4 + 5 =
     * 9. Entries with a null key or list are skipped.
     */
    public static int measureHeaderLength(Map<String, List<String>> headerMap) {
        int i = 0;
        if (headerMap == null || headerMap.isEmpty()) {
            return 0;
        }
        for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                i += entry.getKey().length();
                for (String value : entry.getValue()) {
                    i += value.length();
                }
            }
        }
        return i;
    }

    public static boolean isSamsung() {
        try {
            return "samsung".equalsIgnoreCase(Build.BRAND);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isOppoOrRealme() {
        try {
            String brand = Build.BRAND;
            if ("oppo".equalsIgnoreCase(brand) || "realme".equalsIgnoreCase(brand)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isStagingMode() {
        return Doraemon.getRunningMode() == 2;
    }

    public static boolean isPreviewMode() {
        return Doraemon.getRunningMode() == 4;
    }

    public static boolean isUnsupported() {
        return false;
    }

    /**
     * Test mode only. The Throwable is created here so its stack shows the caller. The exception
     * is thrown inside the posted runnable, so it is not caught by the caller.
     */
    public static void reportDebugError(String... parts) {
        if (!isTestMode()) {
            return;
        }
        Throwable callSite = new Throwable();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder();
                if (parts != null) {
                    for (String part : parts) {
                        stringBuilder.append(part);
                    }
                }
                stringBuilder.append("\n");
                throw new RuntimeException(stringBuilder.toString() + StringUtils2.getStackTraceString(callSite));
            }
        });
    }

    public static String getLwpCacheDir() {
        return getCacheDir(PREFS_NAME);
    }

    public static String getCacheDir(String dirName) {
        return StorageUtils.getInternalCacheDir(appContext, "gaea", dirName, StorageUtils.FileType.OTHER);
    }

    /**
     * Encodes as form data (space becomes '+'). Null stays null, and if UTF-8 were unsupported the
     * input is returned unchanged.
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Empty names and a missing context both return null. Only NameNotFoundException is caught
     * here.
     */
    public static String readMetaData(Context context, String attrName) {
        if (StringUtils2.isEmpty(attrName)) {
            return null;
        }
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData == null ? null : applicationInfo.metaData.getString(attrName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String readAppMeta(String attrName) {
        return readMetaData(appContext, attrName);
    }

    /** The long link's socket receive buffer, in bytes (the size TcpNioConnection sets). */
    public static int getReceiveBufferSize() {
        return 1024 * 1024;
    }
}
