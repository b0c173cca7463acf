/*
 * Holds a decoded file-upload reply: an HTTP error code and two media identifiers, filled field by
 * field through decode.
 */
package com.selrovel.protocol.android.lwp.http2lwp;

import unnamed.ProtoMessage;
import unnamed.ProtoField;

public class HttpFileUploadRspModel implements ProtoMessage{
	@ProtoField(1)
	public Integer httpErrorCode;
	@ProtoField(2)
	public String mediaId;
	@ProtoField(3)
	public String authMediaId;
	/**
	 * Numbers 1 to 3 are cast into the matching field and any other number is dropped. A field
	 * whose number never arrives stays null.
	 */
	@Override
	public void decode(int no, Object value) {
        switch (no) {
           case 1:
        	   this.httpErrorCode = (Integer) value;
               break;
           case 2:
        	   this.mediaId = (String) value;
               break;
           case 3:
        	   this.authMediaId = (String) value;
               break;
           default:
               break;
        }
	}
}
