/*
 * Kotlin-style data holder for a business type and an extensions map, both nullable and mutable.
 * copy and copy$default build new instances, and equals and hashCode compare by both fields.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TraceParams2 {
    @Nullable
    public String bizType;
    @Nullable
    public Map<String, String> extensions;

    public TraceParams2(@Nullable String bizType, @Nullable Map<String, String> extensions) {
        this.bizType = bizType;
        this.extensions = extensions;
    }

    /**
     * Bit 1 of mask keeps bizType and bit 2 keeps extensions. For example, mask 3 copies both
     * fields, while mask 1 keeps bizType and takes the passed map.
     */
    public static TraceParams2 copy$default(TraceParams2 traceParams2, String bizType, Map extensions, int mask, Object marker) {
        if ((mask & 1) != 0) {
            bizType = traceParams2.bizType;
        }
        if ((mask & 2) != 0) {
            extensions = traceParams2.extensions;
        }
        return traceParams2.copy(bizType, extensions);
    }

    @Nullable
    public final String component1() {
        return this.bizType;
    }

    @Nullable
    public final Map<String, String> component2() {
        return this.extensions;
    }

    @NotNull
    public final TraceParams2 copy(@Nullable String bizType, @Nullable Map<String, String> extensions) {
        // The new instance receives the same map reference, so changes to the map show through
        // both objects.
        return new TraceParams2(bizType, extensions);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TraceParams2)) {
            return false;
        }
        TraceParams2 traceParams2 = (TraceParams2) obj;
        // areEqual treats two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.bizType, traceParams2.bizType) && Intrinsics.areEqual(this.extensions, traceParams2.extensions);
    }

    @Nullable
    public final String getBizType() {
        return this.bizType;
    }

    @Nullable
    public final Map<String, String> getExtensions() {
        return this.extensions;
    }

    @Override
    public int hashCode() {
        String bizType = this.bizType;
        // With bizType null and extensions null the hash is 0. Changing a field through a setter
        // changes the hash, so an instance stored in a hash set must not be mutated.
        return ((bizType == null ? 0 : bizType.hashCode()) * 31) + (this.extensions != null ? this.extensions.hashCode() : 0);
    }

    public final void setBizType(@Nullable String bizType) {
        this.bizType = bizType;
    }

    public final void setExtensions(@Nullable Map<String, String> extensions) {
        this.extensions = extensions;
    }

    @Override
    @NotNull
    public String toString() {
        // The output uses the name HolmesTraceParams, not the class name.
        return "HolmesTraceParams(bizType=" + this.bizType + ", extensions=" + this.extensions + ')';
    }
}
