package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelCardResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelCardSendModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelCreateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelListResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelRemoveModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelRemoveResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelResultModel;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

/**
 * conference App interface.
 * RPC interface for SI channels.
 */
@ServiceDomain("DD")
public interface MoziConfAppI extends RpcService {

    /**
     * 创建 SI 频道
     * @param modelRequest SI channel create model
     */
    void createSiChannel(MoziSiChannelCreateModel modelRequest, ResultCallback5<MoziSiChannelResultModel> ResultCallback);


    /**
     * 删除 SI 频道
     * @param modelRequest SI channel remove model
     */
    void removeSiChannel(MoziSiChannelRemoveModel modelRequest, ResultCallback5<MoziSiChannelRemoveResultModel> ResultCallback);

    /**
     * 发送 SI 频道卡片
     * @param modelRequest SI channel card send model
     */
    void sendSiChannelCard(MoziSiChannelCardSendModel modelRequest, ResultCallback5<MoziSiChannelCardResultModel> ResultCallback);

    /**
     * 查询 SI 频道
     * @param modelRequest SI channel query model
     */
    void querySiChannels(MoziSiChannelQueryModel modelRequest, ResultCallback5<MoziSiChannelListResultModel> ResultCallback);
}
