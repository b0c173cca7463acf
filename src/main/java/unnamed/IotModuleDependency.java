package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/** What the device module is given by the app: account and device ids, preferences, logging. */
public final class IotModuleDependency {
    /** Key: the signed-in account id; value: this phone's device id. */
    public final SettingsHelper.NameValue account;
    public final SettingsHelper.PrefsReader preferenceStore;
    public final TaggedLogger logger;
    public final Function1<Activity, Boolean> activityFilter;

    public IotModuleDependency(Builder builder) {
        this.account = builder.appInfoProvider;
        this.preferenceStore = builder.preferenceStore;
        this.logger = builder.logger;
        this.activityFilter = builder.activityFilter;
    }

    /** A switch from the module's preferences (the device code reads its switches here). */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferenceStore == null ? defaultValue : preferenceStore.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferenceStore == null ? defaultValue : preferenceStore.getString(key, defaultValue);
    }

    public static final class Builder {
        public SettingsHelper.NameValue appInfoProvider;
        public SettingsHelper.PrefsReader preferenceStore;
        public TaggedLogger logger;
        public Function1<Activity, Boolean> activityFilter;
    }
}
