/*
 * Holds one web view cookie as a message whose decode sets one field per numbered tag, and the tag
 * numbers in decode match the ProtoField numbers on the fields.
 */
package com.obtaren.qwnote.webview.cookie.idl;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** One cookie for the web view: where it applies (domain, path) and its attributes. */
public final class WebViewCookie implements ProtoMessage {
    @ProtoField(1)
    public String name;
    @ProtoField(2)
    public String value;
    @ProtoField(3)
    public String domain;
    @ProtoField(4)
    public String path;
    /** Seconds the cookie lives; null for a session cookie. */
    @ProtoField(5)
    public Long maxAge;
    @ProtoField(6)
    public Boolean secure;
    @ProtoField(7)
    public Boolean httpOnly;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.name = (String) value;
                return;
            case 2:
                this.value = (String) value;
                return;
            case 3:
                this.domain = (String) value;
                return;
            case 4:
                this.path = (String) value;
                return;
            case 5:
                // Any Number is accepted and widened, so an Integer 3600 becomes the Long 3600.
                this.maxAge = value == null ? null : ((Number) value).longValue();
                return;
            case 6:
                this.secure = (Boolean) value;
                return;
            case 7:
                this.httpOnly = (Boolean) value;
                return;
            // Unknown tags fall through and are ignored, leaving every field as it was.
            default:
        }
    }
}
