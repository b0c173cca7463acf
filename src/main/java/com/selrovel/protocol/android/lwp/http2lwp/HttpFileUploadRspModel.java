package com.selrovel.protocol.android.lwp.http2lwp;

import unnamed.Decodable;
import unnamed.FieldIndex;

public class HttpFileUploadRspModel implements Decodable{
	@FieldIndex(1)
	public Integer httpErrorCode;
	@FieldIndex(2)
	public String mediaId;
	@FieldIndex(3)
	public String authMediaId;
	@Override
	public void decode(int no, Object obj) {
        switch (no) {
           case 1:
        	   this.httpErrorCode = (Integer) obj;
               break;
           case 2:
        	   this.mediaId = (String) obj;
               break;
           case 3:
        	   this.authMediaId = (String) obj;
               break;
           default:
               break;
        }
	}
}
