/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * the settings the engine is initialised with.
 */
package com.dingtalk.gaea.jni;

import java.util.ArrayList;
import java.util.HashMap;

public class GaeaConfig {
    public boolean appBoostrapInitOpt;
    public boolean masterConnectionDisableOpt;
    public ConfigInitFlag initFlag;
    public String cacheAbsPath;
    public String defaultMainAddr;
    public String defaultDomain;
    public boolean smartHeartbeatEnable;
    public boolean rpcTimeoutHeartbeatDetect;
    public String appKey;
    public String deviceId;
    public ConfigBackupSetting backupSetting;
    public ConfigFileSetting fileSetting;
    public ArrayList<ConfigEndPoint> endPoints;
    public ConfigProxyInfo proxyInfo;
    public HashMap<String, String> configExtInfo;
}
