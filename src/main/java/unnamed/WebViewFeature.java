/*
 * Describes WebView features and decides whether each one is available. Every constructed feature
 * adds itself to the static FEATURES set, which getAllFeatures exposes read-only. isSupported is
 * true when the subclass enables the feature by default, or else when the startup metadata service
 * of the current WebView package lists the feature's metaDataKey, which is looked up again on each
 * call.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class WebViewFeature {
    /**
     * A HashSet that relies on object identity, since equals is not overridden here, so two
     * features with the same name are both kept.
     */
    public static final Set<WebViewFeature> FEATURES = new HashSet<>();

    public static class Api28Feature extends WebViewFeature {
        @Override
        public final boolean isEnabledByDefault() {
            // Enabled by default from API 28 on; on older releases, support depends on the
            // metadata key.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        }

        public Api28Feature(String name, String metaDataKey) {
            super(name, metaDataKey);
        }

        /**
         * The int argument is ignored; this builds the same feature as the two-argument form.
         */
        public Api28Feature(String name, String metaDataKey, int ignored) {
            super(name, metaDataKey);
        }
    }

    public static class DisabledFeature extends WebViewFeature {
        @Override
        public final boolean isEnabledByDefault() {
            return false;
        }

        public DisabledFeature(String name, String metaDataKey) {
            super(name, metaDataKey);
        }

        public DisabledFeature(String name, String metaDataKey, int ignored) {
            super(name, metaDataKey);
        }
    }

    // Service whose metadata lists the features enabled at startup
    @Priority2
    public static final String METADATA_HOLDER_CLASS =
            "org.chromium.android_webview.services.StartupFeatureMetadataHolder";

    public static Bundle getMetaData(Context context) {
        PackageInfo info = androidx.webkit.WebViewCompat.getCurrentWebViewPackage(context);
        // With no current WebView package there is no metadata, so hasMetaData reports false.
        if (info == null) {
            return null;
        }
        ComponentName componentName =
                new ComponentName(info.packageName, METADATA_HOLDER_CLASS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flags go through the ComponentInfoFlags overload;
            // MATCH_DISABLED_COMPONENTS finds the service even when it is disabled.
            final PackageManager.ComponentInfoFlags componentInfoFlags =
                    PackageManager.ComponentInfoFlags.of(
                            PackageManager.MATCH_DISABLED_COMPONENTS
                                    | PackageManager.GET_META_DATA);
            try {
                return context.getPackageManager()
                        .getServiceInfo(componentName, componentInfoFlags)
                        .metaData;
            } catch (PackageManager.NameNotFoundException e) {
                // A package without the holder service yields null rather than an exception.
                return null;
            }
        } else {
            try {
                return getServiceInfo2(context, componentName,
                        PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS)
                        .metaData;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * The int-flag overload, used on releases before API 33.
     */
    @SuppressWarnings("deprecation")
    public static ServiceInfo getServiceInfo2(
            Context context, ComponentName componentName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getServiceInfo(componentName, flags);
    }

    public static Set<WebViewFeature> getAllFeatures() {
        return Collections.unmodifiableSet(FEATURES);
    }

    public WebViewFeature(String name, String metaDataKey) {
        this.name = name;
        this.metaDataKey = metaDataKey;
        // Registration happens in the constructor, so a feature is listed as soon as it is
        // created.
        FEATURES.add(this);
    }

    public abstract boolean isEnabledByDefault();

    public final String name;
    public final String metaDataKey;

    public String getName() {
        return name;
    }

    public boolean isSupported(Context context) {
        return isEnabledByDefault() || hasMetaData(context);
    }

    public boolean hasMetaData(Context context) {
        Bundle info = getMetaData(context);
        if (info == null) {
            return false;
        }
        // metaData is null when the service declares none, which ends here as false; only the
        // key's presence matters, not its value.
        return info.containsKey(metaDataKey);
    }
}
