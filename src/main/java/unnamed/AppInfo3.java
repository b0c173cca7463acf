/*
 * Looks up the running app's own ApplicationInfo through a static companion, using the context
 * held by AppGlobals and asking for the package's meta-data and shared library files.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

public final class AppInfo3 {
   public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(){}

        @Nullable
        public final ApplicationInfo getApplicationInfo3() throws PackageManager.NameNotFoundException {
            Context context = AppGlobals.Companion.get().getContext();
            // A missing package throws NameNotFoundException.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
        }

        /**
         * Takes a marker argument that it ignores and builds the same empty companion as the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker){}

    }

}
