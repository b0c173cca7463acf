package com.obtaren.qwnote.webview;

import com.obtaren.qwnote.app.R;

/** The web view module's id table: each field holds the id that aapt gives the resource in the app's R. */
public final class ResourceIds {

    public static final class Ids {
        public static int pageBackground = R.color.web_background;
        public static int shimmer_edge = R.color.qn_shimmer_edge;
        public static int shimmer_highlight = R.color.qn_shimmer_highlight;
    }

    public static final class drawable {
        public static int bg_navigation_button = R.drawable.bg_navigation_button;
        public static int fg_navigation_button = R.drawable.fg_navigation_button;
        public static int ic_navigation_back = R.drawable.ic_navigation_back;
    }

    public static final class string {
        public static int navigation_back = R.string.navigation_back;
    }
}
