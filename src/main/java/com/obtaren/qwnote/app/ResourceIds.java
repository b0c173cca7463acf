/*
 * Copies ids from the generated R into plain static fields, one nested class per group. The nested
 * class names do not match the resource kinds: Attr holds animations, DrawableIds2 view ids,
 * LayoutIds booleans, MenuIds layouts, IdConstants colours and IntegerIds strings. The fields are
 * not final, so each is set once when its nested class initialises, and a later assignment would
 * change what every reader sees. Several fields share one id under two names, so a change to one
 * resource affects both.
 */
package com.obtaren.qwnote.app;

/**
 * The app package's id table: the start and the app screens read their resources through these
 * names; each field holds the id that aapt gives the resource in R.
 */
public final class ResourceIds {

    public static final class Attr {
        /**
         * Both come from R.anim, as a pair of enter and exit animations.
         */
        public static int launcher_enter = R.anim.launcher_enter;
        public static int launcher_exit = R.anim.launcher_exit;
    }

    public static final class DrawableIds {
        public static int splash_highlight = R.drawable.splash_highlight;
        /**
         * The field name differs from the resource: it holds the update_logo drawable.
         */
        public static int upperIconT6 = R.drawable.update_logo;
        // The overseas sign-in screens
        public static int iconPasswordShown = R.drawable.ic_password_visible;
        /**
         * Holds the same id as iconPasswordShown, so either name gives the visible icon;
         * iconPasswordHidden holds the other icon.
         */
        public static int iconPasswordVisible = R.drawable.ic_password_visible;
        public static int iconPasswordHidden = R.drawable.ic_password_hidden;
    }

    public static final class DrawableIds2 {
        /**
         * Each field holds an R.id view id; renaming a view id in a layout means changing the
         * right-hand side here too.
         */
        public static int launcher_container = R.id.launcher_container;
        public static int splash_logo_view = R.id.splash_logo_view;
        public static int privacyContainer = R.id.privacy_container;
        // The sign-in screens
        public static int loginContainer = R.id.login_container;
        // The overseas sign-in screens
        public static int overseasLoginLanguage = R.id.overseas_login_language;
        public static int overseasLoginEmail = R.id.overseas_login_email;
        public static int overseasLoginPassword = R.id.overseas_login_password;
        public static int overseasLoginPasswordToggle = R.id.overseas_login_password_toggle;
        public static int overseasLoginError = R.id.overseas_login_error;
        public static int overseasLoginSubmit = R.id.overseas_login_submit;
        public static int overseasLoginContent = R.id.overseas_login_content;
        public static int overseasLoginBack = R.id.overseas_login_back;
        public static int overseasLoginLanguageEntry = R.id.overseas_login_language_entry;
        public static int overseasLoginForgotPassword = R.id.overseas_login_forgot_password;
        public static int overseasLoginSignUp = R.id.overseas_login_sign_up;
        public static int return_button = R.id.return_button;
        /**
         * The password-reset views use the overseasReset prefix, while the sign-in form above uses
         * overseasLogin.
         */
        public static int overseasResetLanguage = R.id.overseas_reset_language;
        public static int overseasResetSubtitle = R.id.overseas_reset_subtitle;
        public static int overseasResetEmail = R.id.overseas_reset_email;
        public static int overseasResetCode = R.id.overseas_reset_code;
        public static int overseasResetCodeError = R.id.overseas_reset_code_error;
        public static int overseasResetPassword = R.id.overseas_reset_password;
        public static int overseasResetPasswordToggle = R.id.overseas_reset_password_toggle;
        public static int overseasResetSubmit = R.id.overseas_reset_submit;
        public static int overseasResetResend = R.id.overseas_reset_resend;
        public static int overseasResetBack = R.id.overseas_reset_back;
        public static int overseasResetLogin = R.id.overseas_reset_login;
        public static int overseasResetContent = R.id.overseas_reset_content;
    }

    public static final class LayoutIds {
        public static int launcher_light_system_bars = R.bool.launcher_light_system_bars;
        /**
         * Two names for the same R.bool value, launcher_light_system_bars.
         */
        public static int lightSystemBars = R.bool.launcher_light_system_bars;
    }

    public static final class MenuIds {
        /**
         * overseasLogin drops the fragment_ prefix of its layout, while overseas_login_success
         * keeps the resource's own name.
         */
        public static int activity_launcher = R.layout.activity_launcher;
        public static int fragment_launcher_splash = R.layout.fragment_launcher_splash;
        public static int activityLauncherPrivacy = R.layout.activity_launcher_privacy;
        public static int activityLogin = R.layout.activity_login;
        public static int overseasLogin = R.layout.fragment_overseas_login;
        public static int overseas_login_success = R.layout.overseas_login_success;
        public static int fragmentOverseasResetPassword = R.layout.fragment_overseas_reset_password;
    }

    public static final class RawIds {
        /**
         * Holds the only raw resource in this table.
         */
        public static int welcomeVideo = R.raw.welcome_video;
    }

    // The update notification's texts
    // Colours the overseas sign-in screens read
    public static final class IdConstants {
        /**
         * resendEnabledColor, agreement_link and overseas_link all hold qn_button_primary, so a
         * change to that colour affects all three.
         */
        public static int resendEnabledColor = R.color.qn_button_primary;
        public static int resendDisabledColor = R.color.qn_text_tertiary;
        public static int agreement_link = R.color.qn_button_primary;
        public static int overseas_link = R.color.qn_button_primary;
        public static int link_highlight = R.color.qn_link_highlight;
        // the terms and privacy links sentence (ServiceLinkText)
        public static int link_color = R.color.link_color;
    }

    public static final class IntegerIds {
        // the terms and privacy links sentence (ServiceLinkText)
        public static int service_link = R.string.service_link;
        public static int policy_link = R.string.policy_link;
        public static int service_policy_text = R.string.service_policy_text;
        /**
         * A channel name and title/text pairs for the downloading, downloaded and failed states;
         * the ready state has only a title.
         */
        public static int updateChannelName = R.string.update_channel_name;
        public static int updateDownloadingTitle = R.string.update_downloading_title;
        public static int updateDownloadingText = R.string.update_downloading_text;
        public static int updateDownloadedTitle = R.string.update_downloaded_title;
        public static int updateDownloadedText = R.string.update_downloaded_text;
        public static int updateReadyTitle = R.string.update_ready_title;
        public static int updateFailedTitle = R.string.update_failed_title;
        public static int updateFailedText = R.string.update_failed_text;
        // The overseas sign-in texts
        public static int agreement_prefix = R.string.agreement_prefix;
        /**
         * service_agreement and overseas_terms_of_service both hold privacy_terms_link, as
         * privacy_policy and overseas_privacy_policy both hold privacy_policy_link, so each pair
         * always shows the same text.
         */
        public static int service_agreement = R.string.privacy_terms_link;
        public static int agreement_separator = R.string.agreement_separator;
        public static int privacy_policy = R.string.privacy_policy_link;
        public static int overseas_agreement = R.string.overseas_agreement_text;
        public static int overseas_terms_footer = R.string.overseas_terms_footer;
        public static int overseas_terms_of_service = R.string.privacy_terms_link;
        public static int overseas_privacy_policy = R.string.privacy_policy_link;
        public static int overseasErrorInvalidCode = R.string.overseas_error_invalid_code;
        public static int overseasErrorInvalidCredentials = R.string.overseas_error_invalid_credentials;
        public static int overseasErrorInvalidEmail = R.string.overseas_error_invalid_email;
        public static int overseasErrorWeakPassword = R.string.overseas_error_weak_password;
        public static int overseasPasswordAuthUnavailable = R.string.overseas_password_auth_unavailable;
        public static int overseasResendCode = R.string.overseas_resend_code;
        public static int overseasResendCountdown = R.string.overseas_resend_countdown;
        public static int overseasResetSubtitleFormat = R.string.overseas_reset_subtitle_format;
    }
}
