/*
 * Gives the UI kit's twelve text styles short names for the app's DtText_ style resources, with
 * one constant per style. Kit code can name a style without depending on the app's R class
 * directly.
 */
package com.alibaba.android.dingtalkui;

/**
 * The UI kit's text styles as its font views read them: each field holds the id that aapt gives
 * the style in the app's R, com.obtaren.qwnote.app.R.
 */
public final class ResourceIds {

    /**
     * Nested and lower-case like an R class's own style group, so callers write
     * ResourceIds.style.bodyText much as they would write R.style.
     */
    public static final class style {
        public static final int actionText = com.obtaren.qwnote.app.R.style.DtText_ActionText;
        public static final int bodyText = com.obtaren.qwnote.app.R.style.DtText_BodyText;
        public static final int captionText = com.obtaren.qwnote.app.R.style.DtText_CaptionText;
        public static final int contentText = com.obtaren.qwnote.app.R.style.DtText_ContentText;
        public static final int footnoteText = com.obtaren.qwnote.app.R.style.DtText_FootnoteText;
        public static final int headline1Text = com.obtaren.qwnote.app.R.style.DtText_Headline1Text;
        public static final int headline2Text = com.obtaren.qwnote.app.R.style.DtText_Headline2Text;
        public static final int subheadText = com.obtaren.qwnote.app.R.style.DtText_SubheadText;
        public static final int tagText = com.obtaren.qwnote.app.R.style.DtText_TagText;
        public static final int titleText = com.obtaren.qwnote.app.R.style.DtText_TitleText;
        public static final int titlefont1Text = com.obtaren.qwnote.app.R.style.DtText_Titlefont1Text;
        public static final int titlefont2Text = com.obtaren.qwnote.app.R.style.DtText_Titlefont2Text;
    }
}
