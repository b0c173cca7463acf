/*
 * Derives a readable device name from build fields and system properties. getMarketingName picks
 * which property to read from the brand, and in one branch the manufacturer, with a fallback
 * between two keys for some brands. getDeviceDisplayName uses that name or else joins brand and
 * model. Properties are read by reflection, and PropertyGetter lets callers pass any other lookup.
 * Every string-returning method returns non-null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceNameUtils {
    public static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
    public static final String EMPTY = "";

    public static String readSystemProperty(String key) {
        return readSystemPropertyReflect(key);
    }

    @SuppressLint("PrivateApi")
    public static String readSystemPropertyReflect(String key) {
        try {
            Class<?> systemProperties = Class.forName(SYSTEM_PROPERTIES_CLASS);
            // Uses the two-argument get(key, default) so a missing property yields the empty
            // default.
            Method get = systemProperties.getDeclaredMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, EMPTY);
            // Any non-String result, including null, falls through to the empty string, as do the
            // four caught reflection failures.
            if (value instanceof String) {
                return (String) value;
            }
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return EMPTY;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isSameIgnoreCase(String value, String other) {
        return value != null && value.equalsIgnoreCase(other);
    }

    public static String valueOrDefault(String current, String fallback) {
        // The fallback is used only when current is null or empty, and a null fallback becomes
        // empty.
        return isNullOrEmpty(current) ? nullToEmpty(fallback) : current;
    }

    public static String nullToEmpty(String value) {
        return value == null ? EMPTY : value;
    }

    public static boolean isHuaweiOrHonor(String brand, String manufacturer) {
        // True when the brand matches either of the first two strings or the manufacturer matches
        // the second, case-insensitively.
        return isSameIgnoreCase(brand, "huawei")
                || isSameIgnoreCase(brand, "honor")
                || isSameIgnoreCase(manufacturer, "honor");
    }

    public static String getMarketingDeviceName() {
        return getDeviceDisplayName(Build.BRAND, Build.MANUFACTURER, Build.MODEL, DeviceNameUtils::readSystemProperty);
    }

    public static String getBrandMarketingName() {
        return getMarketingName(Build.BRAND, Build.MANUFACTURER, DeviceNameUtils::readSystemProperty);
    }

    public static String getDeviceDisplayName(String brand, String manufacturer, String model, PropertyGetter getter) {
        String marketingName = getMarketingName(brand, manufacturer, getter);
        if (!isNullOrEmpty(marketingName)) {
            return marketingName;
        }
        // With no marketing name, brand "Foo" and model "X1" give "Foo X1". If both are null, the
        // result is a single space.
        return nullToEmpty(brand) + " " + nullToEmpty(model);
    }

    public static String getMarketingName(String brand, String manufacturer, PropertyGetter getter) {
        // Stays empty for brands that no branch lists, so those devices fall back to brand and
        // model.
        String marketingName = "";
        // Checked first, so a manufacturer match wins even when the brand string matches a later
        // branch.
        if (isHuaweiOrHonor(brand, manufacturer)) {
            marketingName = getter.get("ro.config.marketing_name");
        } else if (isSameIgnoreCase(brand, "vivo")) {
            marketingName = valueOrDefault(
                    getter.get("ro.vendor.vivo.market.name"),
                    getter.get("ro.vivo.market.name")
            );
        } else if (isSameIgnoreCase(brand, "oppo") || isSameIgnoreCase(brand, "oneplus")) {
            marketingName = getter.get("ro.vendor.oplus.market.name");
        } else if (isSameIgnoreCase(brand, "xiaomi") || isSameIgnoreCase(brand, "redmi")) {
            marketingName = valueOrDefault(
                    getter.get("ro.product.marketname"),
                    getter.get("ro.product.model")
            );
        } else if (isSameIgnoreCase(brand, "realme")) {
            marketingName = valueOrDefault(
                    getter.get("ro.oppo.market.enname"),
                    getter.get("ro.vendor.oplus.market.enname")
            );
        }
        return nullToEmpty(marketingName);
    }

    @FunctionalInterface
    public interface PropertyGetter {
        String get(String key);
    }
}
