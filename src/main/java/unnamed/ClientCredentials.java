package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The app's client id and secret as the HTTP account API's X-Client-Token: "clientId.timestamp.
 * signature", the signature an HMAC-SHA256 of "clientId.timestamp" under the secret. The token is
 * signed once and kept until release() (the gateway releases it when the server refuses it).
 */
public final class ClientCredentials implements Handle {
    public final String clientId;
    public final String clientSecret;
    /** A token older than this is signed again (0: kept until released). */
    public final long maxAgeMs;
    public final Function0<Long> clock;
    private String token;
    private long signedAt;

    public ClientCredentials(String clientId, String clientSecret, long maxAgeMs, Function0<Long> clock) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.maxAgeMs = maxAgeMs;
        this.clock = clock;
    }

    /** Kotlin's default-arguments form: bit 4 leaves maxAgeMs at 0, bit 8 takes the system clock. */
    public ClientCredentials(String clientId, String clientSecret, long maxAgeMs, Function0<Long> clock, int mask, DefaultConstructorMarker marker) {
        this(clientId, clientSecret, (mask & 4) != 0 ? 0L : maxAgeMs, (mask & 8) != 0 ? CurrentTimeClock.INSTANCE : clock);
    }

    @Override
    public synchronized String getKey() {
        long now = clock.invoke();
        if (token == null || (maxAgeMs > 0 && now - signedAt > maxAgeMs)) {
            if (clientId == null || clientId.isEmpty() || clientSecret == null || clientSecret.isEmpty()) {
                return null;
            }
            String payload = clientId + "." + now;
            token = payload + "." + sign(payload);
            signedAt = now;
        }
        return token;
    }

    @Override
    public synchronized void release() {
        token = null;
    }

    private String sign(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(clientSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(payload.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
