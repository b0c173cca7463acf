/*
 * Provides, through the shared static Codec, URL-safe Base64 encoding and decoding with no padding
 * or line breaks. It also looks up an origin for a calling app by handing it to WebAuthnUtilsApi28
 * on API 28 and above.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.RestrictTo;
import androidx.credentials.provider.CallingAppInfo;
import androidx.credentials.webauthn.WebAuthnUtilsApi28;
import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EncodingHelper {
    @NotNull
    public static final EncodingHelper.Codec codec = new EncodingHelper.Codec(null);

    public static final class Codec {
        public Codec() {
        }

        @NotNull
        public final String digestInfo(@NotNull CallingAppInfo info) throws NoSuchAlgorithmException {
            Intrinsics.checkNotNullParameter(info, "info");
            // Below API 28 (Build.VERSION_CODES.P) no lookup happens and an empty string comes
            // back; from API 28 on, the result of appInfoToOrigin is returned as is.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? "" : WebAuthnUtilsApi28.Companion.appInfoToOrigin(info);
        }

        @NotNull
        public final byte[] decode2(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            // encode uses the same flags, so the two round-trip. Malformed input makes
            // Base64.decode throw IllegalArgumentException.
            byte[] decoded = Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            Intrinsics.checkNotNullExpressionValue(decoded, "decode(str, Base64.NO_PA…_WRAP or Base64.URL_SAFE)");
            return decoded;
        }

        @NotNull
        public final String encode(@NotNull byte[] data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Example: the single byte 0xFF encodes to "_w" where standard Base64 gives "/w==";
            // '-' and '_' replace '+' and '/', and no '=' or newline is added.
            String encoded = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(\n        …64.URL_SAFE\n            )");
            return encoded;
        }

        public Codec(DefaultConstructorMarker marker) {
        }
    }
}
