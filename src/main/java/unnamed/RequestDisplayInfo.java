/*
 * Turns an androidx.credentials creation request into a Bundle holding its credential data and
 * display info, with a type icon added to the display info. toRequestBundle only forwards to
 * Companion.buildRequestBundle.
 */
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

/**
 * Icon.createWithResource, used below, exists only from API 23.
 */
@RequiresApi(23)
public final class RequestDisplayInfo {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.buildRequestBundle; returns the same bundle.
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @RequiresApi(23)
    @NotNull
    public static final Bundle toRequestBundle(@NotNull androidx.credentials.CreateCredentialRequest request, @NotNull Context context) {
        return Companion.buildRequestBundle(request, context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Chooses the type icon by request class, with password and passkey requests checked before the fallback.
         * The display info is nested in the request's own b_3 bundle, which is modified in place
         * and returned.
         */
        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @RequiresApi(23)
        @NotNull
        public final Bundle buildRequestBundle(@NotNull androidx.credentials.CreateCredentialRequest request, @NotNull Context context) {
            int i;
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle requestBundle = request.getCredentialData();
            Bundle bundle = request.getDisplayInfo().toBundle();
            // For example, a CreatePasswordRequest gets ic_password, a
            // CreatePublicKeyCredentialRequest gets ic_passkey, and any other request type gets
            // ic_other_sign_in.
            if (request instanceof androidx.credentials.CreatePasswordRequest) {
                i = androidx.credentials.R.drawable.ic_password;
            } else if (request instanceof androidx.credentials.CreatePublicKeyCredentialRequest) {
                i = androidx.credentials.R.drawable.ic_passkey;
            } else {
                i = androidx.credentials.R.drawable.ic_other_sign_in;
            }
            // The icon is put into the display info bundle before that bundle is stored in the
            // request bundle, so the stored display info already carries it.
            bundle.putParcelable("androidx.credentials.BUNDLE_KEY_CREDENTIAL_TYPE_ICON", Icon.createWithResource(context, i));
            requestBundle.putBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO", bundle);
            return requestBundle;
        }
    }
}
