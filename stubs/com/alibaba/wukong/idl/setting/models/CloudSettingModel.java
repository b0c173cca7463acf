/*
 * Stand-in for the IM SDK's setting IDL model CloudSettingModel (Alibaba's wukong SDK, not
 * served): one cloud setting: its value under a module and key, and its effect scope's code.
 */
package com.alibaba.wukong.idl.setting.models;

public class CloudSettingModel {
    public String moduleName;
    public String key;
    public String value;
    public Integer effectScope;
}
