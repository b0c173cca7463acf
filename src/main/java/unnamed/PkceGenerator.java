/*
 * Creates a PKCE code verifier and its SHA-256 code challenge and returns both as PkceCodes.
 */
package unnamed;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

public final class PkceGenerator {

    public static final int VERIFIER_BYTES_LENGTH = 32;
    @NotNull
    public static final PkceGenerator INSTANCE = new PkceGenerator(0);

    public PkceGenerator() {
    }

    @NotNull
    public final PkceCodes generate() {
        try {
            // 32 random bytes, the VERIFIER_BYTES_LENGTH value, drawn from a new SecureRandom on
            // each call.
            byte[] bArr = new byte[32];
            new SecureRandom().nextBytes(bArr);
            // The 32 random bytes become 43 characters.
            String encodeToString = Base64.encodeToString(bArr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            Intrinsics.checkNotNullExpressionValue(encodeToString, "codeVerifier");
            // The challenge hashes the verifier's text in UTF-8, not the raw random bytes; the
            // 32-byte digest also encodes to 43 URL-safe characters without padding.
            byte[] bytes = encodeToString.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            String encodeToString2 = Base64.encodeToString(instance.digest(bytes), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            Intrinsics.checkNotNullExpressionValue(encodeToString2, "codeChallenge");
            return new PkceCodes(encodeToString, encodeToString2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public PkceGenerator(int i) {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
