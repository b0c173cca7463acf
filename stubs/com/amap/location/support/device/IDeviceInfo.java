/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.device;

/** The device and app identity the SDK reports. */
public interface IDeviceInfo {
    String getAdCode();

    String getAdiu();

    String[] getAppInfo();

    String getBrand();

    long getDeviceMacLong();

    String getDeviceMacString();

    String getDeviceMode();

    String getDiu();

    String getImsi();

    String getManufacturer();

    String getOaid();

    String getPackageName();

    String getSerialNum();

    int getSystemVersionInt();

    String getSystemVersionString();

    String getTid();

    void setAdCode(String adCode);

    void setAdiu(String adiu);

    void setDiu(String diu);

    void setOaid(String oaid);

    void setTid(String tid);
}
