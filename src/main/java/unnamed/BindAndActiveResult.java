/*
 * Immutable record of eight values: device id, activation code, corp id, timestamp, secret, bind
 * target type, bind target id and service id. It offers getters, componentN accessors, copy, a
 * mask-driven copy helper and value-based toString, equals and hashCode. Every String field is
 * checked non-null at construction, so the later methods call hashCode on the strings without null
 * checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BindAndActiveResult {
    @NotNull
    public final String devId;
    @NotNull
    public final String activeCode;
    @NotNull
    public final String corpId;
    public final long timestamp;
    @NotNull
    public final String secret;
    public final int bindTargetType;
    @NotNull
    public final String bindTargetId;
    public final int devServId;

    public BindAndActiveResult(
            @NotNull String devId,
            @NotNull String activeCode,
            @NotNull String corpId,
            long timestamp,
            @NotNull String secret,
            int bindTargetType,
            @NotNull String bindTargetId,
            int devServId
    ) {
        // Each check throws NullPointerException naming the parameter; the long and int fields
        // need none.
        Intrinsics.checkNotNullParameter(devId, "devId");
        Intrinsics.checkNotNullParameter(activeCode, "activeCode");
        Intrinsics.checkNotNullParameter(corpId, "corpId");
        Intrinsics.checkNotNullParameter(secret, "secret");
        Intrinsics.checkNotNullParameter(bindTargetId, "bindTargetId");

        this.devId = devId;
        this.activeCode = activeCode;
        this.corpId = corpId;
        this.timestamp = timestamp;
        this.secret = secret;
        this.bindTargetType = bindTargetType;
        this.bindTargetId = bindTargetId;
        this.devServId = devServId;
    }

    @NotNull
    public String getDevId() {
        return this.devId;
    }

    @NotNull
    public String getActiveCode() {
        return this.activeCode;
    }

    @NotNull
    public String getCorpId() {
        return this.corpId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @NotNull
    public String getSecret() {
        return this.secret;
    }

    public int getBindTargetType() {
        return this.bindTargetType;
    }

    @NotNull
    public String getBindTargetId() {
        return this.bindTargetId;
    }

    public int getDevServId() {
        return this.devServId;
    }

    /**
     * component1 to component8 return the fields in constructor order, so destructuring follows
     * the same order.
     */
    @NotNull
    public String component1() {
        return this.devId;
    }

    @NotNull
    public String component2() {
        return this.activeCode;
    }

    @NotNull
    public String component3() {
        return this.corpId;
    }

    public long component4() {
        return this.timestamp;
    }

    @NotNull
    public String component5() {
        return this.secret;
    }

    public int component6() {
        return this.bindTargetType;
    }

    @NotNull
    public String component7() {
        return this.bindTargetId;
    }

    public int component8() {
        return this.devServId;
    }

    /**
     * Builds a new instance from the arguments; the receiver is not changed.
     */
    @NotNull
    public BindAndActiveResult copy(
            @NotNull String devId,
            @NotNull String activeCode,
            @NotNull String corpId,
            long timestamp,
            @NotNull String secret,
            int bindTargetType,
            @NotNull String bindTargetId,
            int devServId
    ) {
        Intrinsics.checkNotNullParameter(devId, "devId");
        Intrinsics.checkNotNullParameter(activeCode, "activeCode");
        Intrinsics.checkNotNullParameter(corpId, "corpId");
        Intrinsics.checkNotNullParameter(secret, "secret");
        Intrinsics.checkNotNullParameter(bindTargetId, "bindTargetId");
        return new BindAndActiveResult(devId, activeCode, corpId, timestamp, secret, bindTargetType, bindTargetId, devServId);
    }

    /**
     * Each set bit in param replaces the matching argument with the original's value: 1 devId, 2
     * activeCode, 4 corpId, 8 timestamp, 16 secret, 32 bindTargetType, 64 bindTargetId, 128
     * devServId. For example, param = 254 keeps everything from original except the passed devId.
     * A null String whose bit is clear makes copy throw.
     */
    public static BindAndActiveResult copyWithDefaults(BindAndActiveResult original, String devId, String activeCode, String corpId, long timestamp, String secret, int bindTargetType, String bindTargetId, int devServId, int param, Object obj) {
        if ((param & 1) != 0) {
            devId = original.devId;
        }

        if ((param & 2) != 0) {
            activeCode = original.activeCode;
        }

        if ((param & 4) != 0) {
            corpId = original.corpId;
        }

        if ((param & 8) != 0) {
            timestamp = original.timestamp;
        }

        if ((param & 16) != 0) {
            secret = original.secret;
        }

        if ((param & 32) != 0) {
            bindTargetType = original.bindTargetType;
        }

        if ((param & 64) != 0) {
            bindTargetId = original.bindTargetId;
        }

        if ((param & 128) != 0) {
            devServId = original.devServId;
        }

        return original.copy(devId, activeCode, corpId, timestamp, secret, bindTargetType, bindTargetId, devServId);
    }

    /**
     * Lists all eight fields in constructor order.
     */
    @NotNull
    @Override
    public String toString() {
        return "BindAndActiveResult(devId=" + this.devId
                + ", activeCode=" + this.activeCode
                + ", corpId=" + this.corpId
                + ", timestamp=" + this.timestamp
                + ", secret=" + this.secret
                + ", bindTargetType=" + this.bindTargetType
                + ", bindTargetId=" + this.bindTargetId
                + ", devServId=" + this.devServId
                + ")";
    }

    /**
     * Folds the fields in constructor order with multiplier 31, starting from devId's hash. Equal
     * instances get equal hashes because equals compares the same eight fields.
     */
    @Override
    public int hashCode() {
        int result = this.devId.hashCode();
        result = result * 31 + this.activeCode.hashCode();
        result = result * 31 + this.corpId.hashCode();
        result = result * 31 + Long.hashCode(this.timestamp);
        result = result * 31 + this.secret.hashCode();
        result = result * 31 + Integer.hashCode(this.bindTargetType);
        result = result * 31 + this.bindTargetId.hashCode();
        result = result * 31 + Integer.hashCode(this.devServId);
        return result;
    }

    /**
     * After the identity shortcut, strings are compared by value and primitives with ==; the class
     * is final, so instanceof matches only this exact type.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BindAndActiveResult)) {
            return false;
        }

        BindAndActiveResult that = (BindAndActiveResult) other;
        return Intrinsics.areEqual(this.devId, that.devId)
                && Intrinsics.areEqual(this.activeCode, that.activeCode)
                && Intrinsics.areEqual(this.corpId, that.corpId)
                && this.timestamp == that.timestamp
                && Intrinsics.areEqual(this.secret, that.secret)
                && this.bindTargetType == that.bindTargetType
                && Intrinsics.areEqual(this.bindTargetId, that.bindTargetId)
                && this.devServId == that.devServId;
    }
}
