/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.header;

import android.os.Build;
import com.amap.location.support.AmapContext;

/** What the SDK's requests say of the product and the device; no host names a product here (id 0, no version). */
public final class HeaderConfig {
    private static final int productId = 0;
    private static final String productVersion = "";
    private static volatile String language = "zh";
    private static volatile String adCode = "";
    private static volatile boolean locationWithReverseGeo;

    private HeaderConfig() {
    }

    public static int getProductId() {
        return productId;
    }

    public static String getProductVersion() {
        return productVersion;
    }

    public static int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getPackageName() {
        return AmapContext.getContext() == null ? "" : AmapContext.getContext().getPackageName();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceMode() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static void setAdCode(String value) {
        adCode = value;
    }

    public static void setLocationWithReverseGeo(boolean value) {
        locationWithReverseGeo = value;
    }

    /** The header's fields as one line, for the logs. */
    public static String getDic() {
        return "pid=" + productId + ",pv=" + productVersion + ",sv=" + getSystemVersionInt() + ",lang=" + language
                + ",adcode=" + adCode + ",regeo=" + locationWithReverseGeo;
    }
}
