package com.obtaren.qwnote.webview.cookie.idl;

import unnamed.ProtoMessage;

/** The cookie request: the signed-in session names the account, so it carries no fields. */
public final class WebViewCookieRequest implements ProtoMessage {

    @Override
    public void decode(int index, Object value) {
    }
}
