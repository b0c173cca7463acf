/*
 * Stand-in for the IM SDK's setting IDL model CloudSettingPushModel (Alibaba's wukong SDK, not
 * served): a batch of cloud settings (the "single_setting" push, the /reg answer).
 */
package com.alibaba.wukong.idl.setting.models;

import java.util.List;

public class CloudSettingPushModel {
    public List<CloudSettingModel> cloudSettings;
    public Long latestVersion;
}
