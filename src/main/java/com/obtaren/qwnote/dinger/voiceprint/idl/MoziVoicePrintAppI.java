package com.obtaren.qwnote.dinger.voiceprint.idl;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/** The voiceprint service: registers an uploaded voice sample and reports its processing. */
@ServiceDomain("DD")
public interface MoziVoicePrintAppI extends RpcService {
    void uploadVoicePrint(MoziUploadVoicePrintRequestModel request, ResultCallback5<MoziUploadVoicePrintResultModel> callback);

    void getVoicePrintInfo(MoziGetVoicePrintInfoRequestModel request, ResultCallback5<MoziGetVoicePrintInfoResultModel> callback);
}
