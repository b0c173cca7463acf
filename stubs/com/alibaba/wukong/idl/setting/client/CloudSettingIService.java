/*
 * Stand-in for the IM SDK's cloud-setting IDL service CloudSettingIService (Alibaba's wukong SDK,
 * not served): the RPC interface that CloudSettingsClient calls, declared as the app's other IDL
 * services are (RpcService, one ResultCallback5 per call). Called members only.
 */
package com.alibaba.wukong.idl.setting.client;

import com.alibaba.wukong.idl.setting.models.CloudSettingModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;

public interface CloudSettingIService extends RpcService {
    /** The settings changed since lastTime. */
    void getLatestSetting(long lastTime, ResultCallback5<Void> callback);

    /** Updates one setting and syncs it to the account's other devices; answers the sync time. */
    void updateAndSync(CloudSettingModel model, ResultCallback5<Long> callback);

    /** Updates one setting; answers the sync time. */
    void updateCloudSettings(CloudSettingModel model, ResultCallback5<Long> callback);
}
