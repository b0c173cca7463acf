/*
 * Declares the remote calls for cloud recording: querying recording info, starting and stopping a
 * cloud recording, and changing the recording layout. Each method takes a request model and a
 * callback typed to its own result model. Results come back through that callback, not as return
 * values. The annotations bind the interface to the service name MoziRecordAppI under the domain
 * DD.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRecordInfoRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRecordInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStartRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziStopRecordResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateRecordLayoutRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateRecordLayoutResultModel;

import unnamed.ResultCallback5;
import unnamed.ServiceName;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceName("MoziRecordAppI")
@ServiceDomain("DD")
public interface MoziRecordAppService extends RpcService {
    void queryRecordInfo(MoziQueryRecordInfoRequestModel request, ResultCallback5<MoziQueryRecordInfoResultModel> result);

    void startCloudRecord(MoziStartRecordModel request, ResultCallback5<MoziStartRecordResultModel> result);

    /**
     * Stopping uses its own request and result models, so nothing from the start result is passed
     * in by the signature itself.
     */
    void stopCloudRecord(MoziStopRecordModel request, ResultCallback5<MoziStopRecordResultModel> result);

    void updateRecordLayout(MoziUpdateRecordLayoutRequestModel request, ResultCallback5<MoziUpdateRecordLayoutResultModel> result);

}
