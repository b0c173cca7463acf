/*
 * Reads the device identifier from a TelephonyManager, choosing the API by platform level. On
 * Android O and later it calls getImei. Below that, the subscription id decides between the
 * per-slot getDeviceId and the plain getDeviceId. getSubId uses the public getSubscriptionId on R
 * and later and a reflected getSubId method before that, caching the Method in a static field. The
 * nested classes keep each version-specific call behind RequiresApi.
 */
package unnamed;

import androidx.core.telephony.SubscriptionManagerCompat;

import androidx.annotation.RequiresPermission;

import androidx.annotation.RequiresApi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A helper class used to extract the IMEI based on hidden APIs.
 */

public class DeviceIdHelper {

    public static Method reflectedMethod;

    // region Cached reflection handle for getSubId()
    public static Method subIdMethod;
    // endregion

    @SuppressLint("SoonBlockedPrivateApi")
    public static int getSubId(@NonNull TelephonyManager telephonyManager) {
        // Integer.MAX_VALUE serves as the "not found" value on the reflection path; it is kept
        // when reflection throws or yields INVALID_SUBSCRIPTION_ID.
        int subId = Integer.MAX_VALUE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            subId = SubscriptionIdApi30.getSubscriptionId(telephonyManager);
        } else {
            try {
                // The Method is looked up and made accessible on the first call only, then reused
                // from the static field.
                if (subIdMethod == null) {
                    subIdMethod = TelephonyManager.class.getDeclaredMethod("getSubId");
                    subIdMethod.setAccessible(true);
                }
                Integer subId2 = (Integer) subIdMethod.invoke(telephonyManager);
                if (subId2 != null && subId2 != android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    subId = subId2;
                }
            } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException ignored) {
            }
        }
        return subId;
    }

    // region Getters
    @Nullable
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    @SuppressLint("MissingPermission")
    public static String getDeviceId(@NonNull TelephonyManager telephonyManager) {
        // From O on, getImei answers directly and the subscription lookup below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ImeiApi26.getImei(telephonyManager);
        }
        int subId = getSubId(telephonyManager);
        // Either not-found value falls back to getDeviceId with no slot argument.
        if (subId == Integer.MAX_VALUE || subId == android.telephony.SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            return telephonyManager.getDeviceId();
        }
        // The subscription id is turned into a SIM slot index with SubscriptionManagerCompat
        // before that slot is queried.
        return DeviceIdApi23.getDeviceIdForSlot(telephonyManager, SubscriptionManagerCompat.getSlotIndex(subId));
    }
    // endregion

    // region Version checks
    @RequiresApi(26)
    public static class ImeiApi26 {

        @MethodTargetAnnotation
        @SuppressLint("MissingPermission")
        @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
        @Nullable
        public static String getImei(TelephonyManager telephonyManager) {
            return telephonyManager.getImei();
        }
    }

    @RequiresApi(23)
    public static class DeviceIdApi23 {

        @MethodTargetAnnotation
        @SuppressLint("MissingPermission")
        @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
        @Nullable
        public static String getDeviceIdForSlot(TelephonyManager telephonyManager, int slotIndex) {
            return telephonyManager.getDeviceId(slotIndex);
        }
    }

    @RequiresApi(30)
    public static class SubscriptionIdApi30 {

        @MethodTargetAnnotation
        public static int getSubscriptionId(TelephonyManager telephonyManager) {
            return telephonyManager.getSubscriptionId();
        }
    }
    // endregion
}
