package com.obtaren.qwnote.app;

/**
 * The app package's id table: the start and the app screens read their resources through these
 * names; each field holds the id that aapt gives the resource in R.
 */
public final class ResourceIds {

    public static final class Attr {
        public static int launcher_enter = R.anim.launcher_enter;
        public static int launcher_exit = R.anim.launcher_exit;
    }

    public static final class DrawableIds {
        public static int splash_highlight = R.drawable.splash_highlight;
        // part shell
        public static int upperIconT6 = R.drawable.update_logo;
    }

    public static final class DrawableIds2 {
        public static int launcher_container = R.id.launcher_container;
        public static int splash_logo_view = R.id.splash_logo_view;
        public static int privacyContainer = R.id.privacy_container;
        // part shell: the sign-in screens
        public static int loginContainer = R.id.login_container;
    }

    public static final class LayoutIds {
        public static int launcher_light_system_bars = R.bool.launcher_light_system_bars;
        public static int lightSystemBars = R.bool.launcher_light_system_bars;
    }

    public static final class MenuIds {
        public static int activity_launcher = R.layout.activity_launcher;
        public static int fragment_launcher_splash = R.layout.fragment_launcher_splash;
        public static int activityLauncherPrivacy = R.layout.activity_launcher_privacy;
        public static int activityLogin = R.layout.activity_login;
    }

    public static final class RawIds {
        public static int welcomeVideo = R.raw.welcome_video;
    }

    // part shell: the update notification's texts
    public static final class IntegerIds {
        public static int updateChannelName = R.string.update_channel_name;
        public static int updateDownloadingTitle = R.string.update_downloading_title;
        public static int updateDownloadingText = R.string.update_downloading_text;
        public static int updateDownloadedTitle = R.string.update_downloaded_title;
        public static int updateDownloadedText = R.string.update_downloaded_text;
        public static int updateReadyTitle = R.string.update_ready_title;
        public static int updateFailedTitle = R.string.update_failed_title;
        public static int updateFailedText = R.string.update_failed_text;
    }
}
