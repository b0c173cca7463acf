/*
 * Holds the immutable settings for the mini core: tracking keys and channel, running mode, feature
 * switches and app identity. Instances come only from Builder, whose setters each store one value
 * and return the builder for chaining. build checks that mtlAppKey is set and copies every builder
 * field into the private constructor. The config is then read through its public final fields, for
 * example by CrashReportRuntime.initialize, which uses the app key, channel id and build id.
 */
package com.alibaba.qwen.minicore;

public final class QwenMiniCoreConfig {
    /**
     * Values for runningMode. The builder does not check that a value is one of these three, and
     * an unset mode stays 0, which is MODE_DEBUG.
     */
    public static final int MODE_DEBUG = 0;
    public static final int MODE_GRAY = 1;
    public static final int MODE_RELEASE = 2;
    private static final String DEFAULT_MTL_CHANNEL_ID = "10002068";
    public final String mtlAppKey;
    /**
     * May be null; CrashReportRuntime applies it only when it is non-empty.
     */
    public final String mtlBuildId;
    /**
     * Holds the builder's preset channel unless mtlChannelId is called, and that setter can also
     * set it to null.
     */
    public final String mtlChannelId;

    public static final QwenMiniCoreConfig.Companion Companion = new QwenMiniCoreConfig.Companion();

    public final int runningMode;

    public final boolean enableSecurityGuard;

    public final boolean enableUserTrack;

    public final boolean enableCrashReport;

    public final String appPackage;

    public final String appVersion;

    public final String appName;

    public final boolean isDebugMode() {
        return runningMode == MODE_DEBUG;
    }

    /**
     * True for every mode except MODE_RELEASE, so both MODE_DEBUG and MODE_GRAY count, as does any
     * other runningMode value.
     */
    public final boolean isGrayMode() {
        return MODE_RELEASE != runningMode;
    }

    /**
     * Private so that Builder.build, with its app key check, is the only way to create a config.
     */
    private QwenMiniCoreConfig(String mtlAppKey, String mtlBuildId, String mtlChannelId, int runningMode, boolean enableSecurityGuard, boolean enableUserTrack, boolean enableCrashReport, String appPackage, String appVersion, String appName) {
        this.mtlAppKey = mtlAppKey;
        this.mtlBuildId = mtlBuildId;
        this.mtlChannelId = mtlChannelId;
        this.runningMode = runningMode;
        this.enableSecurityGuard = enableSecurityGuard;
        this.enableUserTrack = enableUserTrack;
        this.enableCrashReport = enableCrashReport;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.appName = appName;
    }

    public static final class Companion {
        private Companion() {}
    }

    /**
     * Fields start at Java defaults unless the constructor below sets them: runningMode is 0
     * (MODE_DEBUG) and the string fields are null, while the channel id is preset and all three
     * enable switches start as true.
     */
    public static final class Builder {
        private int runningMode;

        private String appPackage;

        private String appVersion;

        private String appName;

        private String mtlAppKey;

        private String mtlBuildId;

        private String mtlChannelId;

        private boolean enableSecurityGuard;

        private boolean enableUserTrack;

        private boolean enableCrashReport;

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder runningMode(int runningMode) {
            this.runningMode = runningMode;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder appPackage(String appPackage) {
            this.appPackage = appPackage;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder mtlAppKey(String mtlAppKey) {
            this.mtlAppKey = mtlAppKey;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder mtlBuildId(String mtlBuildId) {
            this.mtlBuildId = mtlBuildId;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder mtlChannelId(String mtlChannelId) {
            this.mtlChannelId = mtlChannelId;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder enableSecurityGuard(boolean enableSecurityGuard) {
            this.enableSecurityGuard = enableSecurityGuard;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder enableUserTrack(boolean enableUserTrack) {
            this.enableUserTrack = enableUserTrack;
            return this;
        }

        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder enableCrashReport(boolean enableCrashReport) {
            this.enableCrashReport = enableCrashReport;
            return this;
        }

        /**
         * Rejects a null or empty mtlAppKey with IllegalArgumentException; no other field is
         * checked, so null app strings and a null build id pass through. Example: new
         * Builder().mtlAppKey("k").build() gives a debug-mode config with all three switches
         * enabled and the preset channel id.
         */
        public final com.alibaba.qwen.minicore.QwenMiniCoreConfig build() {
            String it;
            if ((it = this.mtlAppKey) == null || it.length() == 0) {
                throw new IllegalArgumentException("mtlAppKey must not be null or empty");
            } else {
                return new com.alibaba.qwen.minicore.QwenMiniCoreConfig(this.mtlAppKey, this.mtlBuildId, this.mtlChannelId, this.runningMode, this.enableSecurityGuard, this.enableUserTrack, this.enableCrashReport, this.appPackage, this.appVersion, this.appName);
            }
        }

        /**
         * Sets the defaults that build uses when a setter is not called; calling a setter
         * afterwards overwrites them.
         */
        public Builder() {
            super();
            this.mtlChannelId = "10002068";
            this.enableSecurityGuard = true;
            this.enableUserTrack = true;
            this.enableCrashReport = true;
        }
    }
}
