/*
 * Creates configuration objects from application meta-data entries. Each loader gets the
 * application info from AppInfo3, returns null when it or its meta-data bundle is missing, and
 * scans the meta-data keys. A key is split on ":" and matches when its first part is "$Classpath",
 * its second is the simple name of the wanted type and its third is non-empty. The third part is
 * loaded with Class.forName and instantiated with its no-argument constructor. Reflection failures
 * propagate as the declared exceptions.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;

public final class MetaDataClassFactory {

    public static final MetaDataClassFactory INSTANCE = new MetaDataClassFactory(0);

    public MetaDataClassFactory() {
    }

    public MetaDataClassFactory(int i) {
    }

    // Instantiates the class named by a "$Classpath:<SimpleName>:<className>" meta-data key
    @Nullable
    public final GaeaConfig2 loadGaeaConfig() throws PackageManager.NameNotFoundException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        ApplicationInfo applicationInfo = AppInfo3.Companion.getApplicationInfo3();
        if ((applicationInfo != null ? applicationInfo.metaData : null) == null) {
            return null;
        }
        Set<String> keys = applicationInfo.metaData.keySet();
        Intrinsics.checkExpressionValueIsNotNull(keys, "applicationInfo.metaData.keySet()");
        // The first matching key in the key set's iteration order wins; a null key ends the scan
        // with null, even if a later key would match.
        for (String key : keys) {
            if (key == null) {
                return null;
            }
            List list = StringsKt.split(key, new String[]{":"}, false, 0);
            // Example: "$Classpath:GaeaConfig2:a.b.Impl" splits into "$Classpath", "GaeaConfig2"
            // and "a.b.Impl", so a.b.Impl is created. Keys with another first part are skipped
            // before the other parts are read.
            if (TextUtils.equals("$Classpath", (CharSequence) list.get(0)) && TextUtils.equals(GaeaConfig2.class.getSimpleName(), (CharSequence) list.get(1)) && !TextUtils.isEmpty((CharSequence) list.get(2))) {
                Class<?> instance = Class.forName((String) list.get(2));
                // A class that is not a GaeaConfig2 makes this cast throw ClassCastException.
                GaeaConfig2 config = (GaeaConfig2) instance.newInstance();
                return config;
            }
        }
        return null;
    }

    @Nullable
    public final ModuleProvider loadModuleProvider() throws PackageManager.NameNotFoundException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        ApplicationInfo applicationInfo = AppInfo3.Companion.getApplicationInfo3();
        if ((applicationInfo != null ? applicationInfo.metaData : null) == null) {
            return null;
        }
        Set<String> keys = applicationInfo.metaData.keySet();
        Intrinsics.checkExpressionValueIsNotNull(keys, "applicationInfo.metaData.keySet()");
        for (String key : keys) {
            if (key == null) {
                return null;
            }
            List list = StringsKt.split(key, new String[]{":"}, false, 0);
            if (TextUtils.equals("$Classpath", (CharSequence) list.get(0)) && TextUtils.equals(ModuleProvider.class.getSimpleName(), (CharSequence) list.get(1)) && !TextUtils.isEmpty((CharSequence) list.get(2))) {
                Class<?> instance = Class.forName((String) list.get(2));
                ModuleProvider moduleProvider = (ModuleProvider) instance.newInstance();
                return moduleProvider;
            }
        }
        return null;
    }
}
