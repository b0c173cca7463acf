/*
 * Builds the request that carries a translation task's identifiers and this device's hardware and
 * OS facts. createDeviceInfo copies confId, receiptToken and credential from the RtcTranslateTask
 * and adds the app version and a fixed version string. It then attaches a DeviceSpecs built from
 * Build fields and the processor count, with each missing Build value replaced by an empty string.
 * getVersion returns the same fixed string.
 */
package unnamed;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DeviceInfoFactory {

    @NotNull
    public static final String versionAttributeSelector = "owt_version_attribute_selector";

    @NotNull
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory(0);

    public DeviceInfoFactory() {}

    @NotNull
    public final ResolveRequest createDeviceInfo(@NotNull RtcTranslateTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Only the first entry of SUPPORTED_ABIS is used; an empty array gives an empty string
        // rather than null.
        String[] abis = Build.SUPPORTED_ABIS;
        Intrinsics.checkNotNullExpressionValue(abis, "SUPPORTED_ABIS");
        String s = kotlin.collections.ArraysKt.firstOrNull(abis);
        if (s == null) {
            s = "";
        }
        String paramString = task.confId;
        String toLanguage = task.receiptToken;
        AccessInfo accessInfo = task.credential;
        // Mask 1 tells resolveDefault to use its default for the first argument, so the null
        // passed there is ignored.
        String appVersion = AppConfig.resolveDefault$default(AppConfig.INSTANCE, null, 1, null);
        String release = Build.VERSION.RELEASE;
        if (release == null) {
            release = "";
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        String hardware = Build.HARDWARE;
        if (hardware == null) {
            hardware = "";
        }
        int processors = Runtime.getRuntime().availableProcessors();
        // Clamps the reported count to at least 1, so DeviceSpecs never receives zero or a
        // negative processor count.
        if (processors < 1) {
            processors = 1;
        }
        String device = Build.DEVICE;
        if (device == null) {
            device = "";
        }
        // The platform name is fixed to "Android"; the two empty strings and two zeros fill
        // DeviceSpecs slots that this method has no value for.
        return new ResolveRequest(paramString, toLanguage, accessInfo, appVersion, "mcs_v1.60.0.260831.57c17dc7", new DeviceSpecs("Android", release, manufacturer, model, s, hardware, "", "", 0, processors, 0, device));
    }

    @NotNull
    public final String getVersion() {
        return "mcs_v1.60.0.260831.57c17dc7";
    }

    public DeviceInfoFactory(int i) {}
}
