package com.obtaren.qwnote.webview;

import com.obtaren.qwnote.app.R;

/** The private web page's resources: each field holds the id that aapt gives the resource in the app's R. */
public final class AppResources {

    public static final class color {
        public static final int status_bar = R.color.web_background;
        public static final int web_background = R.color.web_background;
        public static final int web_title_text = R.color.web_title_text;
    }

    public static final class drawable {
        public static final int back_button_background = R.drawable.bg_navigation_button;
        public static final int back_button_foreground = R.drawable.fg_navigation_button;
        public static final int ic_back = R.drawable.ic_navigation_back;
    }

    public static final class string {
        public static final int back_description = R.string.navigation_back;
    }
}
