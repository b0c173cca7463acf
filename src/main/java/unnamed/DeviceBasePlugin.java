/*
 * Exposes device and system information to web content through JsApiMethod handlers. Each handler
 * reads its arguments from a JSONObject and answers through the ResultCallback9 responder, either
 * with a JSON result or with an error code: 3 for general failures and 4 for a missing permission.
 * The helpers query system services such as telephony, connectivity, Bluetooth, location and
 * battery, and fall back to a neutral value such as "unknown", "", false, 0 or -1 when a service
 * is missing or refuses access. Lifecycle callbacks keep inForeground current, and
 * openSystemSetting rejects calls while it is false. Enabling Bluetooth is asynchronous: the
 * request intent is launched for a result, and the adapter is checked again when it returns.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class DeviceBasePlugin extends JsApiPlugin {
    @Deprecated
    public static final float BASE_FONT_SIZE = 16.0f;
    /**
     * These values match the codes passed literally to onErrorCode below: 3 for general failures
     * and 4 when a permission is missing.
     */
    @Deprecated
    public static final int ERROR_GENERAL = 3;
    @Deprecated
    public static final int ERROR_PERMISSION = 4;
    /**
     * These are the strings returned by getNetworkType and getCellularGeneration.
     */
    @Deprecated
    public static final String NETWORK_2G = "2g";
    @Deprecated
    public static final String NETWORK_3G = "3g";
    @Deprecated
    public static final String NETWORK_4G = "4g";
    @Deprecated
    public static final String NETWORK_5G = "5g";
    @Deprecated
    public static final String NETWORK_NONE = "none";
    @Deprecated
    public static final String NETWORK_UNKNOWN = "unknown";
    @Deprecated
    public static final String NETWORK_WIFI = "wifi";
    /**
     * Set by onStart and cleared by onStop and onDestroy; openSystemSetting checks it before
     * launching anything.
     */
    public boolean inForeground;
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Runs when the enable-request activity returns. resultCode and data are ignored and success
     * is decided by querying the adapter again, so if Bluetooth is still off the caller gets error
     * 3.
     */
    public static final void onBluetoothEnableResult(DeviceBasePlugin plugin, BluetoothAdapter bluetoothAdapter, ResultCallback9 responder, int resultCode, Intent data) {
        if (plugin.isBluetoothEnabled(bluetoothAdapter)) {
            Responses.respondSuccess(responder);
        } else {
            responder.onErrorCode(3, "enable bluetooth failed");
        }
    }

    /**
     * Returns unknown when the telephony service is missing, READ_PHONE_STATE is not granted, or
     * reading the network type throws. Otherwise the telephony network-type code is sorted by the
     * checks below into 5g, 2g, 3g or 4g, and any code not listed gives unknown.
     */
    @SuppressLint("MissingPermission")
    public final String getCellularGeneration(Context context) {
        Object systemService = context.getSystemService("phone");
        TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
        if (telephonyManager == null) {
            return NETWORK_UNKNOWN;
        }
        if (context.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return NETWORK_UNKNOWN;
        }
        int networkType;
        try {
            networkType = telephonyManager.getNetworkType();
        } catch (SecurityException e) {
            return NETWORK_UNKNOWN;
        }
        if (networkType == 20) {
            return NETWORK_5G;
        }
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NETWORK_2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NETWORK_3G;
            case 13:
                return NETWORK_4G;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    /**
     * ViewCompat.getRootWindowInsets returns null while the decor view is not attached to a
     * window, and the height is then 0.
     */
    public final int getStatusBarHeight(Activity activity) {
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (rootInsets == null) {
            return 0;
        }
        return rootInsets.getInsets(1).top;
    }

    /**
     * SIM states 0 and 1 count as no SIM and every other state counts as present; a
     * SecurityException counts as absent.
     */
    public final boolean hasSim(Context context) {
        Object systemService = context.getSystemService("phone");
        TelephonyManager telephonyManager = null;
        if (systemService instanceof TelephonyManager) {
            telephonyManager = (TelephonyManager) systemService;
        }
        if (telephonyManager == null) {
            return false;
        }
        try {
            if (telephonyManager.getSimState() != 1) {
                if (telephonyManager.getSimState() != 0) {
                    return true;
                }
            }
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * isEnabled can throw SecurityException when the Bluetooth permission is missing; that case is
     * reported as disabled.
     */
    public final boolean isBluetoothEnabled(BluetoothAdapter bluetoothAdapter) {
        try {
            return bluetoothAdapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * On API 31 (S) and later, a missing BLUETOOTH_CONNECT grant is reported as off before the
     * adapter is touched; a missing manager or adapter also counts as off.
     */
    public final boolean isBluetoothOn(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Object systemService = context.getSystemService("bluetooth");
        BluetoothManager bluetoothManager = systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
        if (bluetoothManager != null) {
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            return adapter != null && isBluetoothEnabled(adapter);
        }
        return false;
    }

    /**
     * Heuristic that returns true as soon as any one check matches. The checks are: a fingerprint
     * starting with "generic" or "unknown", a model or manufacturer containing a listed marker, a
     * brand and device that both start with "generic", or a product containing any of the listed
     * substrings. The Kotlin contains calls are case-sensitive, so "Emulator" in the model and
     * "emulator" in the product are separate checks.
     */
    public final boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        if (!StringUtils6.startsWith(fingerprint, "generic", false, 2, null)) {
            if (!StringUtils6.startsWith(fingerprint, "unknown", false, 2, null)) {
                String model = Build.MODEL;
                if (!StringsKt.contains(model, "google_sdk", false)) {
                    if (!StringsKt.contains(model, "Emulator", false)) {
                        if (!StringsKt.contains(model, "Android SDK built for x86", false)) {
                            String manufacturer = Build.MANUFACTURER;
                            if (!StringsKt.contains(manufacturer, "Genymotion", false)) {
                                String brand = Build.BRAND;
                                if (StringUtils6.startsWith(brand, "generic", false, 2, null)) {
                                    String device = Build.DEVICE;
                                    if (StringUtils6.startsWith(device, "generic", false, 2, null)) {
                                        return true;
                                    }
                                }
                                String product = Build.PRODUCT;
                                if (!StringsKt.contains(product, "sdk_google", false)) {
                                    if (!StringsKt.contains(product, "google_sdk", false)) {
                                        if (!StringsKt.contains(product, "sdk", false)) {
                                            if (!StringsKt.contains(product, "generic", false)) {
                                                if (!StringsKt.contains(product, "emulator", false)) {
                                                    if (!StringsKt.contains(product, "simulator", false)) {
                                                        return false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * API 28 (P) and later ask LocationManager. Older versions read the secure location_mode
     * setting, where any nonzero value counts as enabled and a missing setting defaults to 0.
     */
    public final boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Object systemService = context.getSystemService("location");
            LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
            return locationManager != null && locationManager.isLocationEnabled();
        }
        return Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0) != 0;
    }

    /**
     * True only when the intent's default handler belongs to an app flagged as a system app; an
     * intent that resolves to nothing, or lacks activity or application info, gives false.
     */
    private boolean resolvesToSystemActivity(Context context, Intent intent) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.applicationInfo == null) {
            return false;
        }
        return (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Checks only for an su binary at two fixed system paths.
     */
    public final boolean isRooted() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    /**
     * Maps "zh" to "zh-Hant" for country TW and to "zh-Hans" for any other country, such as CN.
     * "en" and every other language are returned unchanged, so ("fr", "FR") gives "fr".
     */
    public final String normalizeLanguage(String language, String country) {
        return Intrinsics.areEqual(language, "en") ? "en" : Intrinsics.areEqual(language, "zh") ? Intrinsics.areEqual(country, "TW") ? "zh-Hant" : "zh-Hans" : language;
    }

    /**
     * Answers success at once if Bluetooth is already on; otherwise it launches the system enable
     * request and answers from onBluetoothEnableResult. No adapter gives error 3 and a missing
     * BLUETOOTH_CONNECT grant on API 31+ gives 4. If the launch fails, ActivityNotFoundException
     * maps to 3 and SecurityException to 4.
     */
    @JsApiMethod
    public final void enableBluetooth(JSONObject params, ResultCallback9 responder) {
        BluetoothManager bluetoothManager;
        BluetoothAdapter adapter;
        Context context = getWebView().getContext();
        Object systemService = context.getSystemService("bluetooth");
        if (systemService instanceof BluetoothManager) {
            bluetoothManager = (BluetoothManager) systemService;
        } else {
            bluetoothManager = null;
        }
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        } else {
            adapter = null;
        }
        if (adapter == null) {
            responder.onErrorCode(3, "Bluetooth getDefaultAdapter is null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            responder.onErrorCode(4, "permission denied");
        } else if (isBluetoothEnabled(adapter)) {
            Responses.respondSuccess(responder);
        } else {
            try {
                Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                // The adapter is captured for the result callback, which checks its state again.
                BluetoothAdapter requestedAdapter = adapter;
                launchForResult(intent, (resultCode, data) -> onBluetoothEnableResult(this, requestedAdapter, responder, resultCode, data));
            } catch (ActivityNotFoundException e) {
                responder.onErrorCode(3, "Bluetooth unknown error");
            } catch (SecurityException e) {
                responder.onErrorCode(4, "permission denied");
            }
        }
    }

    /**
     * Collects display, build, network, SIM, locale, battery and font data into one JSON object.
     * statusBarHeight and screenScale are added only when the web view's context is an Activity,
     * because the status bar height is read from that activity's window.
     */
    @JsApiMethod
    public final void getPhoneInfo(JSONObject params, ResultCallback9 responder) throws JSONException {
        Context context = getWebView().getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        // Only the first, preferred locale is used.
        Locale locale = configuration.getLocales().get(0);
        JSONObject info = new JSONObject().put("screenWidth", displayMetrics.widthPixels).put("screenHeight", displayMetrics.heightPixels).put("brand", Build.BRAND).put("model", Build.MODEL).put("version", Build.VERSION.RELEASE).put("netInfo", getNetworkType(context)).put("operatorType", getOperatorName(context)).put("SIMCard", hasSim(context)).put("sdkInt", Build.VERSION.SDK_INT).put("pixelRatio", Float.valueOf(displayMetrics.density)).put("fontScale", Float.valueOf(configuration.fontScale));
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // currentBattery is the level from getBatteryLevel with a percent sign appended, so when
        // no battery broadcast is available it reads "-1%". fontSizeSetting scales the base size
        // of 16 by the user's font scale, so a scale of 1.15 gives about 18.4.
        JSONObject result = info.put("language", normalizeLanguage(language, country)).put("system", Build.VERSION.RELEASE).put("platform", "Android").put("currentBattery", getBatteryLevel(context) + "%").put("fontSizeSetting", Float.valueOf(BASE_FONT_SIZE * configuration.fontScale));
        if (context instanceof Activity) {
            result.put("statusBarHeight", getStatusBarHeight((Activity) context)).put("screenScale", Float.valueOf(displayMetrics.density));
        }
        responder.onSuccess(result);
    }

    /**
     * With shouldCheckSimulator true, only isSimulator is returned and no other setting is read.
     * Otherwise root is sent as the string "true" or "false", while bluetooth and location are
     * sent as 1 or 0.
     */
    @JsApiMethod
    public final void getSettings(JSONObject params, ResultCallback9 responder) throws JSONException {
        if (params.optBoolean("shouldCheckSimulator")) {
            JSONObject result = new JSONObject().put("isSimulator", isEmulator());
            responder.onSuccess(result);
            return;
        }
        Context context = getWebView().getContext();
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // localTimeZone is the raw offset in hours and ignores daylight saving. Integer division
        // truncates to whole minutes before the division by 60.0, so UTC+5:30 (19,800,000 ms)
        // gives 330 minutes and then 5.5.
        JSONObject result = new JSONObject().put("language", normalizeLanguage(language, country)).put("enlarge", Float.valueOf(context.getResources().getConfiguration().fontScale)).put("root", String.valueOf(isRooted())).put("bluetooth", isBluetoothOn(context) ? 1 : 0).put("location", isLocationEnabled(context) ? 1 : 0).put("localTimeZone", TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60.0);
        responder.onSuccess(result);
    }

    /**
     * Calling registerReceiver with a null receiver registers nothing and returns the last sticky
     * battery broadcast. Without a broadcast or a level extra, the result is -1.
     */
    public final int getBatteryLevel(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryStatus != null) {
            return batteryStatus.getIntExtra("level", -1);
        }
        return -1;
    }

    /**
     * Wi-Fi takes precedence when the active network has both Wi-Fi and cellular transports, and
     * cellular is refined by getCellularGeneration. Any other transport gives unknown, and a
     * missing connectivity service or missing active-network capabilities give none.
     */
    public final String getNetworkType(Context context) {
        Object systemService = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager = null;
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }
        if (connectivityManager == null) {
            return NETWORK_NONE;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (networkCapabilities != null) {
            boolean hasWifi = networkCapabilities.hasTransport(1);
            Object type = NETWORK_WIFI;
            if (!hasWifi) {
                if (networkCapabilities.hasTransport(0)) {
                    return getCellularGeneration(context);
                }
                type = NETWORK_UNKNOWN;
            }
            return (String) type;
        }
        return NETWORK_NONE;
    }

    /**
     * Falls back to an empty string when the telephony service is missing, the call throws
     * SecurityException, or the name is null.
     */
    public final String getOperatorName(Context context) {
        TelephonyManager telephonyManager;
        Object systemService = context.getSystemService("phone");
        String networkOperatorName = null;
        if (systemService instanceof TelephonyManager) {
            telephonyManager = (TelephonyManager) systemService;
        } else {
            telephonyManager = null;
        }
        if (telephonyManager != null) {
            try {
                networkOperatorName = telephonyManager.getNetworkOperatorName();
            } catch (SecurityException e) {
            }
        }
        if (networkOperatorName == null) {
            return "";
        }
        return networkOperatorName;
    }

    @Override
    public void onStop() {
        this.inForeground = false;
    }

    @Override
    public void onStart() {
        this.inForeground = true;
    }

    @Override
    public void onDestroy() {
        this.inForeground = false;
    }

    /**
     * Rejects the call while the app is in the background or when action is empty; optString
     * yields "" for a missing key. The intent carries the action, each entry of the param object
     * as a string extra, and data parsed as a Uri when it is non-empty. It is started only if
     * resolvesToSystemActivity accepts it, so an intent handled by a non-system app or by nothing
     * gets "unknown error".
     */
    @JsApiMethod
    public final void openSystemSetting(JSONObject params, ResultCallback9 responder) throws JSONException {
        if (!this.inForeground) {
            responder.onErrorCode(3, "app is in background");
            return;
        }
        String action = params.optString("action");
        boolean hasData = true;
        if (action.length() == 0) {
            responder.onErrorCode(3, "invalid params");
            return;
        }
        Context context = getWebView().getContext();
        Intent intent = new Intent(action);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Object extras = params.opt("param");
        for (Map.Entry<String, String> entry : JsonMaps.toStringMap(extras).entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        String data = params.optString("data");
        if (data.length() <= 0) {
            hasData = false;
        }
        if (hasData) {
            intent.setData(Uri.parse(data));
        }
        try {
            if (!resolvesToSystemActivity(context, intent)) {
                responder.onErrorCode(3, "unknown error");
                return;
            }
            // Success is reported as soon as startActivity returns, without waiting for the
            // launched screen.
            context.startActivity(intent);
            responder.onSuccess(new JSONObject());
        } catch (ActivityNotFoundException e) {
            responder.onErrorCode(3, "unknown error");
        } catch (SecurityException e) {
            responder.onErrorCode(3, "unknown error");
        }
    }
}
