/*
 * Supplies device and app identity through IDeviceInfo. Build fields are returned with null
 * replaced by an empty string. adcode, adiu, oaid and tid are stored encoded with SecurityUtils in
 * one key-value store named "sp_common", created on first use. Getters decode the stored value and
 * return "" on any exception, and setters ignore empty input and swallow failures. MAC, diu, imsi
 * and serial always come back empty or zero.
 */
package unnamed;

import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.device.IDeviceInfo;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.util.SecurityUtils;
import com.amap.location.support.util.TextUtils;

public class DeviceInfoProvider implements IDeviceInfo {
    /**
     * Static, so all instances share one store; getStorer creates it lazily and without locking.
     */
    public static KeyValueStorer storer;
    public DeviceConfig config;

    public DeviceInfoProvider(DeviceConfig config) {
        // A null config falls back to defaults, in which tid is enabled.
        this.config = config == null ? new DeviceConfig() : config;
    }

    public static KeyValueStorer getStorer() {
        if (storer == null) {
            storer = AmapContext.getKeyValueStorerManager().create("sp_common");
        }
        return storer;
    }

    @Override
    @Deprecated
    public String getAdCode() {
        try {
            // With no stored value, decode receives null; whatever it returns for that is the
            // result, and an exception yields "".
            return SecurityUtils.decode(getStorer().getString("adcode", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getAdiu() {
        try {
            return SecurityUtils.decode(getStorer().getString("adiu", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String[] getAppInfo() {
        return PackageVersionInfo.getVersionInfo();
    }

    @Override
    public String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    @Override
    public long getDeviceMacLong() {
        return 0L;
    }

    @Override
    public String getDeviceMacString() {
        return "";
    }

    @Override
    public String getDeviceMode() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    @Override
    public String getDiu() {
        return "";
    }

    @Override
    public String getImsi() {
        return "";
    }

    @Override
    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer;
    }

    @Override
    public String getOaid() {
        try {
            return SecurityUtils.decode(getStorer().getString("oaid", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getPackageName() {
        try {
            return AppContextHolder3.appContext.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getSerialNum() {
        return "";
    }

    @Override
    public int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getSystemVersionString() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getTid() {
        // tid is read only when the config allows it; otherwise "" is returned without touching
        // the store.
        if (this.config.tidEnabled) {
            try {
                return SecurityUtils.decode(getStorer().getString("tid", null));
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    @Override
    @Deprecated
    public void setAdCode(String adCode) {
        // Empty or null input is ignored, so a stored value cannot be cleared through a setter.
        if (!TextUtils.isEmpty(adCode)) {
            try {
                getStorer().putString("adcode", SecurityUtils.encode(adCode));
                // save follows every put, so each setter persists at once.
                getStorer().save();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setAdiu(String adiu) {
        if (!TextUtils.isEmpty(adiu)) {
            try {
                getStorer().putString("adiu", SecurityUtils.encode(adiu));
                getStorer().save();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setDiu(String diu) {
    }

    @Override
    public void setOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            try {
                getStorer().putString("oaid", SecurityUtils.encode(oaid));
                getStorer().save();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setTid(String tid) {
        if (!TextUtils.isEmpty(tid)) {
            try {
                getStorer().putString("tid", SecurityUtils.encode(tid));
                getStorer().save();
            } catch (Exception e) {
            }
        }
    }

    public static class DeviceConfig {
        public boolean tidEnabled = true;
        public boolean cacheEnabled = false;
    }
}
