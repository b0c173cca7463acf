/*
 * Holds one log upload authorization as an immutable value. Its eight final fields are set once
 * and compared field by field in equals and hashCode. They are read through getters or componentN.
 * Changes are made only by building a new instance with copy or copy$default, and copy$default
 * fills any field not passed from the current object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Upload authorization for a client log.
 *
 * @param endpoint upload endpoint.
 * @param bucket target bucket.
 * @param objectKey target object key.
 * @param accessKeyId access key id.
 * @param accessKeySecret access key secret.
 * @param securityToken security token.
 * @param expiresAtMs authorization expiration timestamp in millis.
 * @param logId log id.
 */
public final class ClientLogUploadAuthorization {
    @NotNull
    public final String endpoint;

    @NotNull
    public final String bucket;

    @NotNull
    public final String objectKey;

    @NotNull
    public final String accessKeyId;

    @NotNull
    public final String accessKeySecret;

    @NotNull
    public final String securityToken;

    /**
     * Nothing in this class compares this timestamp with the clock, so any expiry check is left to
     * callers.
     */
    public final long expiresAtMs;

    @NotNull
    public final String logId;

    /**
     * Each string argument is checked and throws when null; expiresAtMs is a primitive and is
     * stored as given, with no range check.
     */
    public ClientLogUploadAuthorization(@NotNull String endpoint, @NotNull String bucket, @NotNull String objectKey,
            @NotNull String accessKeyId, @NotNull String accessKeySecret, @NotNull String securityToken,
            long expiresAtMs, @NotNull String logId) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(bucket, "bucket");
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        Intrinsics.checkNotNullParameter(accessKeyId, "accessKeyId");
        Intrinsics.checkNotNullParameter(accessKeySecret, "accessKeySecret");
        Intrinsics.checkNotNullParameter(securityToken, "securityToken");
        Intrinsics.checkNotNullParameter(logId, "logId");
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiresAtMs = expiresAtMs;
        this.logId = logId;
    }

    // Each bit of mask selects the current value of the matching field instead of the argument.
    public static ClientLogUploadAuthorization copy$default(ClientLogUploadAuthorization authorization,
            String endpoint, String bucket, String objectKey, String accessKeyId, String accessKeySecret,
            String securityToken, long expiresAtMs, String logId, int mask, Object marker) {
        // Example: mask 0x41 sets bits 1 and 0x40, so endpoint and expiresAtMs come from the
        // current object and the other six from the arguments; the chosen values then pass through
        // copy's null checks.
        return authorization.copy((mask & 1) != 0 ? authorization.endpoint : endpoint,
                (mask & 2) != 0 ? authorization.bucket : bucket,
                (mask & 4) != 0 ? authorization.objectKey : objectKey,
                (mask & 8) != 0 ? authorization.accessKeyId : accessKeyId,
                (mask & 0x10) != 0 ? authorization.accessKeySecret : accessKeySecret,
                (mask & 0x20) != 0 ? authorization.securityToken : securityToken,
                (mask & 0x40) != 0 ? authorization.expiresAtMs : expiresAtMs,
                (mask & 0x80) != 0 ? authorization.logId : logId);
    }

    /**
     * component1 to component8 return the fields in constructor order, so positional unpacking
     * depends on that order; reordering fields or parameters must keep them in step.
     */
    @NotNull
    public final String component1() {
        return endpoint;
    }

    @NotNull
    public final String component2() {
        return bucket;
    }

    @NotNull
    public final String component3() {
        return objectKey;
    }

    @NotNull
    public final String component4() {
        return accessKeyId;
    }

    @NotNull
    public final String component5() {
        return accessKeySecret;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; any other type, including null, is unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientLogUploadAuthorization)) {
            return false;
        }
        ClientLogUploadAuthorization that = (ClientLogUploadAuthorization) other;
        // Fields are compared in declaration order, and the first mismatch returns false. Strings
        // are compared by value through Intrinsics.areEqual and the timestamp with ==. All eight
        // fields take part, as in hashCode, so a field added to one must be added to the other.
        if (!Intrinsics.areEqual(endpoint, that.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(bucket, that.bucket)) {
            return false;
        }
        if (!Intrinsics.areEqual(objectKey, that.objectKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(accessKeyId, that.accessKeyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(accessKeySecret, that.accessKeySecret)) {
            return false;
        }
        if (!Intrinsics.areEqual(securityToken, that.securityToken)) {
            return false;
        }
        if (expiresAtMs != that.expiresAtMs) {
            return false;
        }
        if (!Intrinsics.areEqual(logId, that.logId)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String component6() {
        return securityToken;
    }

    /**
     * Returns the primitive long, unlike the other components, which return non-null strings.
     */
    public final long component7() {
        return expiresAtMs;
    }

    @NotNull
    public final String component8() {
        return logId;
    }

    @Override
    public int hashCode() {
        // Starts from endpoint's hash times 31, then threads the running value through
        // HashUtils.combine for each following field in declaration order, with multiplier 31.
        int result = this.endpoint.hashCode() * 31;
        int withBucket = HashUtils.combine(bucket, result, 31);
        int withObjectKey = HashUtils.combine(objectKey, withBucket, 31);
        int withAccessKeyId = HashUtils.combine(accessKeyId, withObjectKey, 31);
        int withAccessKeySecret = HashUtils.combine(accessKeySecret, withAccessKeyId, 31);
        int withSecurityToken = HashUtils.combine(securityToken, withAccessKeySecret, 31);
        int withExpiresAtMs = HashUtils.combine(expiresAtMs, withSecurityToken, 31);
        // logId's hash is added last without a further multiply; int overflow wraps silently here,
        // which only affects the hash value.
        return logId.hashCode() + withExpiresAtMs;
    }

    @NotNull
    public final ClientLogUploadAuthorization copy(@NotNull String endpoint, @NotNull String bucket,
            @NotNull String objectKey, @NotNull String accessKeyId, @NotNull String accessKeySecret,
            @NotNull String securityToken, long expiresAtMs, @NotNull String logId) {
        // Re-checks each string so a null passed directly to copy fails the same way as in the
        // constructor; the receiver is left unchanged because its fields are final.
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(bucket, "bucket");
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        Intrinsics.checkNotNullParameter(accessKeyId, "accessKeyId");
        Intrinsics.checkNotNullParameter(accessKeySecret, "accessKeySecret");
        Intrinsics.checkNotNullParameter(securityToken, "securityToken");
        Intrinsics.checkNotNullParameter(logId, "logId");
        return new ClientLogUploadAuthorization(endpoint, bucket, objectKey, accessKeyId, accessKeySecret,
                securityToken, expiresAtMs, logId);
    }

    /**
     * Getters return the same references as the matching componentN methods.
     */
    @NotNull
    public final String getAccessKeyId() {
        return accessKeyId;
    }

    @NotNull
    public final String getAccessKeySecret() {
        return accessKeySecret;
    }

    @NotNull
    public final String getBucket() {
        return bucket;
    }

    @NotNull
    public final String getEndpoint() {
        return endpoint;
    }

    public final long getExpiresAtMs() {
        return expiresAtMs;
    }

    @NotNull
    public final String getLogId() {
        return logId;
    }

    @NotNull
    public final String getObjectKey() {
        return objectKey;
    }

    @NotNull
    public final String getSecurityToken() {
        return securityToken;
    }

    @Override
    @NotNull
    public String toString() {
        // Emits every field in declaration order as name=value pairs; the trailing logId value and
        // the closing parenthesis are passed to StringBuilders.finish.
        return StringBuilders.finish(new StringBuilder("ClientLogUploadAuthorization(endpoint=").append(endpoint)
                .append(", bucket=").append(bucket).append(", objectKey=").append(objectKey)
                .append(", accessKeyId=").append(accessKeyId).append(", accessKeySecret=").append(accessKeySecret)
                .append(", securityToken=").append(securityToken).append(", expiresAtMs=").append(expiresAtMs)
                .append(", logId="), logId, ')');
    }
}
