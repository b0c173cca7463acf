/*
 * Checks PkceGenerator.INSTANCE.generate(). The verifier must be 43 characters long, and the
 * challenge must equal the unpadded URL-safe Base64 of the SHA-256 digest of the verifier's UTF-8
 * bytes. A second call must give a different verifier.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PkceGeneratorTest {
    @Test
    public void challengeIsS256OfVerifier() throws Exception {
        PkceCodes codes = PkceGenerator.INSTANCE.generate();
        assertEquals(43, codes.codeVerifier.length());
        String expected = Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(codes.codeVerifier.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        assertEquals(expected, codes.codeChallenge);
        assertNotEquals(codes.codeVerifier, PkceGenerator.INSTANCE.generate().codeVerifier);
    }
}
