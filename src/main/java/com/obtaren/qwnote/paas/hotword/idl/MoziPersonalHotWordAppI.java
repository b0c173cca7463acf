/*
 * Declares an RPC service with one call that takes a hot word request and a callback typed with
 * the result model.
 */
package com.obtaren.qwnote.paas.hotword.idl;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MoziPersonalHotWordAppI extends RpcService {

    void addPersonalHotWord(
            MoziAddPersonalHotWordRequestModel request,
            ResultCallback5<MoziAddPersonalHotWordResultModel> callback);

}
