/*
 * Crypto configuration that pairs a scheme UUID with its initialization data bytes and a
 * deprecated secure-decryption flag. It also exposes a device flag computed once when the class
 * loads.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;
import androidx.annotation.Keep;
import androidx.media3.decoder.CryptoConfig;

@Keep
public final class SchemeInitData implements CryptoConfig {

    /**
     * True only when Build.MANUFACTURER and one of two exact Build.MODEL strings match. It is
     * evaluated once at class load.
     */
    public static final boolean AMAZON_FIRE_TV = "Amazon".equals(Build.MANUFACTURER) && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
    /**
     * Holds the caller's array itself, not a copy, so later changes to that array show through
     * here.
     */
    public final byte[] data;
    public final UUID uuid;
    @Deprecated
    public final boolean requiresSecureDecryption;

    /**
     * Delegates with requiresSecureDecryption set to false.
     */
    public SchemeInitData(UUID uuid, byte[] data) {
        this(uuid, data, false);
    }

    @Deprecated
    public SchemeInitData(UUID uuid, byte[] data, boolean requiresSecureDecryption) {
        this.uuid = uuid;
        this.data = data;
        this.requiresSecureDecryption = requiresSecureDecryption;
    }
}
