package com.obtaren.qwnote.webview;

/** The web view module's R: each field holds the id aapt gives the resource in the app's R. */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int lite_web_view_error = com.obtaren.qwnote.app.R.layout.lite_web_view_error;
    }

    public static final class string {
        public static final int save_image_permission_reason = com.obtaren.qwnote.app.R.string.save_image_permission_reason;
        public static final int scan_distant_qr_prompt = com.obtaren.qwnote.app.R.string.scan_distant_qr_prompt;
    }

    public static final class id {
        public static final int retry_button = com.obtaren.qwnote.app.R.id.retry_button;
    }
}
