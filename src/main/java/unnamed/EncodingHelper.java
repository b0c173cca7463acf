package unnamed;

import android.os.Build;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;

@LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY)
public final class EncodingHelper {
    @NonNull2
    public static final EncodingHelper.Codec codec = new EncodingHelper.Codec(null);

    public static final class Codec {
        public Codec() {
        }

        @NonNull2
        public final String digestInfo(@NonNull2 InfoHolder info) throws NoSuchAlgorithmException {
            bn5.p(info, "info");
            // On API levels below 28 this returns an empty string and never calls the encoder.
            return Build.VERSION.SDK_INT < 28 ? "" : Api28InfoEncoder.INSTANCE.encode(info);
        }

        @NonNull2
        public final byte[] decode2(@NonNull2 String str) {
            bn5.p(str, "str");
            // Flags 11 are NO_PADDING | NO_WRAP | URL_SAFE (1 + 2 + 8). encode uses the same
            // flags, so the two round-trip. Malformed input makes Base64.decode throw
            // IllegalArgumentException.
            byte[] decoded = Base64.decode(str, 11);
            bn5.o(decoded, "decode(str, Base64.NO_PA…_WRAP or Base64.URL_SAFE)");
            return decoded;
        }

        @NonNull2
        public final String encode(@NonNull2 byte[] data) {
            bn5.p(data, "data");
            String encoded = Base64.encodeToString(data, 11);
            bn5.o(encoded, "encodeToString(\n        …64.URL_SAFE\n            )");
            return encoded;
        }

        public Codec(ConstructorMarker marker) {
        }
    }
}
