/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): what the app configures the library with: its lookup base url, versions, account, network, default addresses, storage and environment.
 */
package com.dingtalk.aladdin.jni;

import java.util.ArrayList;

public class SettingOpen {
    public String baseUrl;
    public String sdkVersion;
    public String clientVersion;
    public int os;
    public String appKey;
    public String uid;
    public NetworkStatusOpen networkStatus;
    public ArrayList<UriOpen> defaultUris = new ArrayList<>();
    public String storageRootPath;
    public boolean requireUnit;
    public boolean requireSlave;
    public boolean defaultEndPointsEnable;
    public boolean isGp;
    public int env;
}
