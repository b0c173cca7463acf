package com.alibaba.android.dingtalkui;

/**
 * The UI kit's own id table (its module R): each field holds the id that aapt gives the resource
 * in the app's R, com.obtaren.qwnote.app.R.
 */
public final class R {

    public static final class color {
        public static final int form_adjustable_hint_color = com.obtaren.qwnote.app.R.color.form_adjustable_hint_color;
        public static final int form_alert_background_color = com.obtaren.qwnote.app.R.color.form_alert_background_color;
        public static final int form_alert_text_color = com.obtaren.qwnote.app.R.color.form_alert_text_color;
        public static final int form_content_text_color = com.obtaren.qwnote.app.R.color.form_content_text_color;
        public static final int form_fixed_hint_color = com.obtaren.qwnote.app.R.color.form_fixed_hint_color;
        public static final int form_footnote_text_color = com.obtaren.qwnote.app.R.color.form_footnote_text_color;
        public static final int form_hint_text_color = com.obtaren.qwnote.app.R.color.form_hint_text_color;
        public static final int form_text_color = com.obtaren.qwnote.app.R.color.form_text_color;
    }

    public static final class dimen {
        public static final int form_edit_text_size = com.obtaren.qwnote.app.R.dimen.form_edit_text_size;
    }

    public static final class Styleable {
        public static final int[] cardAttrs = com.obtaren.qwnote.app.R.styleable.DtCardAttrs;
        public static final int cardAttrsEnabled = com.obtaren.qwnote.app.R.styleable.DtCardAttrs_android_enabled;
        public static final int[] menuAttrs = com.obtaren.qwnote.app.R.styleable.DtMenuAttrs;
        public static final int menuAttrsEnabled = com.obtaren.qwnote.app.R.styleable.DtMenuAttrs_android_enabled;
        public static final int[] progressAttrs = com.obtaren.qwnote.app.R.styleable.DtProgressAttrs;
        public static final int progressAttrsEnabled = com.obtaren.qwnote.app.R.styleable.DtProgressAttrs_android_enabled;
        public static final int[] tabAttrs = com.obtaren.qwnote.app.R.styleable.DtTabAttrs;
        public static final int tabAttrsEnabled = com.obtaren.qwnote.app.R.styleable.DtTabAttrs_android_enabled;
    }
}
