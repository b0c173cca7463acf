/*
 * Stand-in for the IM SDK's setting IDL model CloudSettingModel (Alibaba's wukong SDK, not
 * served): one cloud setting, by module and key (part network).
 */
package com.alibaba.wukong.idl.setting.models;

public class CloudSettingModel {
    public String moduleName;
    public String key;
}
