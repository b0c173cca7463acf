/*
 * Declares the remote voice-print calls, registered as MoziVoicePrintAppI in the domain DD. One
 * call reads the device's voice-collection configuration and the other uploads a device voice
 * print. Each has its own request and result models from the voiceprint package.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziGetDeviceCollectVoiceConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziGetDeviceCollectVoiceConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziUploadDeviceVoicePrintRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziUploadDeviceVoicePrintResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziVoicePrintAppI")
@ServiceDomain("DD")
public interface MoziVoicePrintLwp extends RpcService {
    /**
     * Returns its configuration through the callback. Nothing in this interface makes the upload
     * depend on calling this first.
     */
    void getDeviceCollectVoiceConfig(MoziGetDeviceCollectVoiceConfigRequestModel requestModel, ResultCallback5<MoziGetDeviceCollectVoiceConfigResultModel> callback);

    void uploadDeviceVoicePrint(MoziUploadDeviceVoicePrintRequestModel requestModel, ResultCallback5<MoziUploadDeviceVoicePrintResultModel> callback);
}
