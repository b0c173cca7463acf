/*
 * Checks a token given as a 24-character Base64 string that decodes to 18 bytes: the first 14 must
 * hash, through the HMAC and a string hash, to the last 4. On a match it fills in a hex id from
 * the first 4 bytes and the byte at index 8 as the version.
 */
package unnamed;

import com.ta.utdid2.android.utils.Base64;
import com.ta.utdid2.android.utils.IntUtils;
import com.ta.utdid2.android.utils.StringUtils;
import com.ta.utdid2.device.UTUtdid;

import java.util.Arrays;

public class TokenValidator {
    public static TokenResult parseToken(String token) {
        TokenResult tokenResult = new TokenResult();
        // Only 24-character strings can decode to the 18 bytes checked below; null is rejected
        // here too.
        if (token == null || token.length() != 24) {
            tokenResult.valid = false;
            return tokenResult;
        }
        byte[] decoded = null;
        try {
            decoded = Base64.decode(token, 2);
        } catch (Exception e) {
            tokenResult.valid = false;
            return tokenResult;
        }
        // A 24-character string with padding decodes to fewer bytes and returns here without valid
        // being set.
        if (decoded.length != 18) {
            return tokenResult;
        }
        // 14-byte payload followed by a 4-byte checksum of its HMAC
        byte[] payload = new byte[14];
        byte[] idBytes = new byte[4];
        byte[] checksum = new byte[4];
        System.arraycopy(decoded, 0, payload, 0, 14);
        // The id and the version byte both lie inside the 14-byte payload that is hashed, so they
        // are covered by the checksum.
        System.arraycopy(decoded, 0, idBytes, 0, 4);
        byte version = decoded[8];
        System.arraycopy(decoded, 14, checksum, 0, 4);
        try {
            if (Arrays.equals(checksum, IntUtils.getBytes(StringUtils.hashCode(UTUtdid.calcHmac(payload))))) {
                tokenResult.valid = true;
                tokenResult.deviceId = ByteUtils.toHexString(idBytes);
                tokenResult.version = version;
                return tokenResult;
            }
        } catch (Exception e) {
        }
        return tokenResult;
    }
}
