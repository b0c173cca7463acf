/*
 * Declares a remote operations service with three calls: responding to an event, reporting a log
 * upload and uploading data. All three return the shared MoziOpsGeneralResultModel through
 * ResultCallback5, so one handler type fits every call.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.ops.MoziOpsGeneralResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ops.MoziOpsLogUploadReportModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ops.MoziOpsRespondEventModel;
import com.alibaba.android.mozisdk.mozi.idl.models.ops.MoziOpsUploadDataModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * Registered as MoziOpsAppI, a literal that does not follow the interface name.
 */
@ServiceName("MoziOpsAppI")
@ServiceDomain("DD")
public interface MoziConfOpsService extends RpcService {

    void respondEvent(MoziOpsRespondEventModel respondEventModel, ResultCallback5<MoziOpsGeneralResultModel> resultCallback);

    void logUploadReport(MoziOpsLogUploadReportModel logUploadReportModel, ResultCallback5<MoziOpsGeneralResultModel> resultCallback);

    void uploadData(MoziOpsUploadDataModel uploadDataModel, ResultCallback5<MoziOpsGeneralResultModel> resultCallback);
}
