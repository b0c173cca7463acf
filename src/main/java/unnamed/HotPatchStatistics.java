/*
 * Reads hot-patch statistics settings, two sample rates and a fetch-statistics switch, through a
 * pluggable StringResolver kept in a static field. Whenever no resolver is installed, the resolver
 * throws, or a value fails to parse, each reader falls back to a fixed default. init installs the
 * resolver and then reads every setting once.
 */
package unnamed;

import android.util.Log;

public class HotPatchStatistics {

    public static final String STATISTIC_SAMPLE_VALUE_KEY = "hot_patch_statistics_sample_value_android";
    public static final String STATISTIC_FETCH_SAMPLE_VALUE_KEY = "hot_patch_fetch_statistics_sample_value_android";
    public static final String ENABLE_FETCH_STATISTIC_KEY = "key_enable_hot_patch_fetch_statistics_v2_android";

    /**
     * Null until init receives a non-null resolver; a later init(null) keeps the resolver already
     * set.
     */
    public static StringResolver provider;

    public static String getString(String group, String key, String defaultValue) {
        // Reads the field once, so the null check and the call use the same resolver.
        StringResolver stringProvider = provider;
        if (stringProvider == null) {
            return defaultValue;
        }
        try {
            return stringProvider.resolveString(group, key, defaultValue);
        } catch (Throwable e) {
            PatchLogger.logError(e.getLocalizedMessage(), Log.getStackTraceString(e));
            return defaultValue;
        }
    }

    public static boolean getBoolean(String group, String key, boolean defaultValue) {
        StringResolver stringProvider = provider;
        if (stringProvider == null) {
            return defaultValue;
        }
        try {
            return stringProvider.resolveBoolean(group, key, defaultValue);
        } catch (Throwable e) {
            PatchLogger.logError(e.getLocalizedMessage(), Log.getStackTraceString(e));
            return defaultValue;
        }
    }

    public static int getFetchSampleRate() {
        String sample = getString(
            AppModule2.GENERAL.value, STATISTIC_FETCH_SAMPLE_VALUE_KEY, "10000");
        try {
            // A value such as "abc" falls back to 10000; zero or negative numbers parse and are
            // returned unchanged.
            return Integer.parseInt(sample);
        } catch (Exception ignored) {
            return 10000;
        }
    }

    public static int getSampleRate() {
        String sample = getString(AppModule2.GENERAL.value, STATISTIC_SAMPLE_VALUE_KEY, "10");
        try {
            // Same fallback rule as the fetch rate, with 10 as the default.
            return Integer.parseInt(sample);
        } catch (Exception ignored) {
            return 10;
        }
    }

    public static boolean isFetchStatisticsEnabled() {
        return getBoolean(AppModule2.GENERAL.value, ENABLE_FETCH_STATISTIC_KEY, false);
    }

    @Deprecated
    public static boolean isAlwaysEnabled() {
        // Ignores configuration and always answers true.
        return true;
    }

    /**
     * Loads the sample config.
     */
    public static void loadSampleConfig() {
        // Return values are discarded; the calls only make the resolver read each key once, and
        // log any failure.
        HotPatchStatistics.getSampleRate();
        HotPatchStatistics.getFetchSampleRate();
        HotPatchStatistics.isFetchStatisticsEnabled();
    }

    public static void init(StringResolver stringProvider) {
        if (stringProvider != null) {
            provider = stringProvider;
        }
        loadSampleConfig();
    }

}
