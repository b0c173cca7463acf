/*
 * Holds a decoded response whose four numbered fields (HTTP error code and reason, result code and
 * raw body bytes) are filled one at a time through decode.
 */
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
	/**
	 * Each field number sets the member with the same ProtoField number. The value is cast to that
	 * member's type, so a mismatched value throws ClassCastException. Unknown numbers are ignored.
	 */
	@Override
	public void decode(int no, Object value) {
        switch (no) {
           case 1:
        	   this.httpErrorCode = (Integer) value;
               break;
           case 2:
        	   this.httpErrorReason = (String) value;
               break;
           case 3:
        	   this.code = (Integer) value;
               break;
           case 4:
        	   this.body = (byte[]) value;
               break;
           default:
               break;
        }
	}
}
