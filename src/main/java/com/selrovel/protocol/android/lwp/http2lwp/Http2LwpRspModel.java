package com.selrovel.protocol.android.lwp.http2lwp;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public class Http2LwpRspModel implements ProtoMessage{
	@ProtoField(1)
	public Integer httpErrorCode;
	@ProtoField(2)
	public String httpErrorReason;
	@ProtoField(3)
	public Integer code;//错误码
	@ProtoField(4)
	public byte[] body;//响应体
	@Override
	public void decode(int no, Object obj) {
        switch (no) {
           case 1:
        	   this.httpErrorCode = (Integer) obj;
               break;
           case 2:
        	   this.httpErrorReason = (String) obj;
               break;
           case 3:
        	   this.code = (Integer) obj;
               break;
           case 4:
        	   this.body = (byte[]) obj;
               break;
           default:
               break;
        }
	}
}
