/*
 * RPC interface of four room calls, each taking one request model and passing its outcome to a
 * typed callback. The batch calls report a Boolean. closeRoom uses a Void callback, which can
 * carry no payload but null. Only createRoom yields a response model.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.BatchRoomCloseRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.BatchUpdateRoomPropertyRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.RoomCloseRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.RoomCreateRequest;
import com.alibaba.android.mozisdk.mozi.idl.models.RoomCreateResponse;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface DingTalkDocNetworkRoomIService extends RpcService {
    void batchCloseRoom(BatchRoomCloseRequest batchRoomCloseRequest, ResultCallback5<Boolean> callback);

    void batchUpdateRoomProperty(BatchUpdateRoomPropertyRequest batchUpdateRoomPropertyRequest, ResultCallback5<Boolean> callback);

    /**
     * Single-room counterpart of batchCloseRoom, but its callback carries Void instead of a
     * Boolean.
     */
    void closeRoom(RoomCloseRequest roomCloseRequest, ResultCallback5<Void> callback);

    void createRoom(RoomCreateRequest roomCreateRequest, ResultCallback5<RoomCreateResponse> callback);
}
