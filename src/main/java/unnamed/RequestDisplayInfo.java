package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import org.jetbrains.annotations.NotNull;

@RequiresApi(23)
public final class RequestDisplayInfo {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @RequiresApi(23)
    @NotNull
    public static final Bundle toRequestBundle(@NotNull y32 request, @NotNull Context context) {
        return Companion.buildRequestBundle(request, context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Chooses the type icon by request class, with e42 and g42 checked before the fallback.
         * The display info is nested in the request's own b_3 bundle, which is modified in place
         * and returned.
         */
        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @RequiresApi(23)
        @NotNull
        public final Bundle buildRequestBundle(@NotNull y32 request, @NotNull Context context) {
            int i;
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle requestBundle = request.b_3;
            Bundle bundle = request.f.f();
            if (request instanceof e42) {
                i = oz9.a.c;
            } else if (request instanceof g42) {
                i = oz9.a.b;
            } else {
                i = oz9.a.a;
            }
            bundle.putParcelable("androidx.credentials.BUNDLE_KEY_CREDENTIAL_TYPE_ICON", Icon.createWithResource(context, i));
            requestBundle.putBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO", bundle);
            return requestBundle;
        }
    }
}
