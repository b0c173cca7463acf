package com.obtaren.qwnote.webview.cookie.idl;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

/** The cookies the web view is to hold for the signed-in account (null when the answer has none). */
public final class WebViewCookieResponse implements ProtoMessage {
    @ProtoField(1)
    public List<WebViewCookie> cookies;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        if (index == 1) {
            cookies = (List<WebViewCookie>) value;
        }
    }
}
