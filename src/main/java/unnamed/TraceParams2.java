package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder. equals and hashCode read the current fields, so changing either one while the
 * object is a hash key makes it unreachable.
 */
public final class TraceParams2 {
    @gh8
    public String bizType;
    @gh8
    public Map<String, String> extensions;

    public TraceParams2(@gh8 String bizType, @gh8 Map<String, String> extensions) {
        this.bizType = bizType;
        this.extensions = extensions;
    }

    /**
     * Bit 1 of mask keeps the receiver's bizType and bit 2 keeps its extensions. For example, mask
     * 3 gives a copy equal to the original. marker is ignored.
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

    @gh8
    public final String component1() {
        return this.bizType;
    }

    @gh8
    public final Map<String, String> component2() {
        return this.extensions;
    }

    @ye8
    public final TraceParams2 copy(@gh8 String bizType, @gh8 Map<String, String> extensions) {
        return new TraceParams2(bizType, extensions);
    }

    @Override
    public boolean equals(@gh8 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TraceParams2)) {
            return false;
        }
        TraceParams2 traceParams2 = (TraceParams2) obj;
        return Intrinsics.areEqual(this.bizType, traceParams2.bizType) && Intrinsics.areEqual(this.extensions, traceParams2.extensions);
    }

    @gh8
    public final String getBizType() {
        return this.bizType;
    }

    @gh8
    public final Map<String, String> getExtensions() {
        return this.extensions;
    }

    @Override
    public int hashCode() {
        String bizType = this.bizType;
        // Null fields count as 0, so an instance with both fields null hashes to 0.
        return ((bizType == null ? 0 : bizType.hashCode()) * 31) + (this.extensions != null ? this.extensions.hashCode() : 0);
    }

    public final void setBizType(@gh8 String bizType) {
        this.bizType = bizType;
    }

    public final void setExtensions(@gh8 Map<String, String> extensions) {
        this.extensions = extensions;
    }

    @Override
    @ye8
    public String toString() {
        return "HolmesTraceParams(bizType=" + this.bizType + ", extensions=" + this.extensions + ')';
    }
}
