/*
 * RPC interface with one call that takes no request and returns its Boolean answer through the
 * callback. Its service name is set explicitly by ServiceName.
 */
package com.alibaba.android.mozisdk.mozi.idl.service;

import unnamed.RpcService;
import unnamed.ResultCallback5;
import unnamed.ServiceDomain;
import unnamed.ServiceName;

@ServiceName("MeetingRoomI")
@ServiceDomain("DD")
public interface MeetingRoomService extends RpcService {
    void hasVideoDevice(ResultCallback5<Boolean> callback);
}
