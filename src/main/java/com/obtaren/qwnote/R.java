package com.obtaren.qwnote;

/**
 * The UI kit's id table (the kit's own R): each field holds the id that aapt gives the resource in
 * the app's R, com.obtaren.qwnote.app.R.
 */
public final class R {

    public static final class dimen {
        public static final int qn_long_alert_dialog_message_max_height = com.obtaren.qwnote.app.R.dimen.qn_long_alert_dialog_message_max_height;
    }

    public static final class styleable {
        public static final int[] QNIconView = com.obtaren.qwnote.app.R.styleable.QNIconView;
        public static final int QNIconView_iconColor = com.obtaren.qwnote.app.R.styleable.QNIconView_iconColor;
        public static final int QNIconView_iconResource = com.obtaren.qwnote.app.R.styleable.QNIconView_iconResource;
        public static final int QNIconView_iconSize = com.obtaren.qwnote.app.R.styleable.QNIconView_iconSize;
    }
}
