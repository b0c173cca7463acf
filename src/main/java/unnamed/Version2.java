package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Version representation with major, minor and patch components.
 */
@SinceKotlin(version = "1.1")
public final class Version2 implements Comparable<Version2> {
    public final int major;
    public final int minor;
    public final int patch;

    /**
     * Packs the version as major<<16 plus minor<<8 plus patch. For example, 1.9.22 packs to
     * 65536+2304+22 = 67862.
     */
    public final int packed;

    /**
     * Creates a version with the given major and minor components.
     */
    public Version2(int major, int minor) {
        // The patch component defaults to 0.
        this(major, minor, 0);
    }

    /**
     * Creates a version with the given major, minor and patch components.
     */
    public Version2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // pack throws for any component outside 0..255. The exception leaves the constructor, so
        // no out-of-range version is ever returned.
        this.packed = pack(major, minor, patch);
    }

    /**
     * Returns the major component.
     */
    public final int getMajor() {
        return major;
    }

    /**
     * Returns the minor component.
     */
    public final int getMinor() {
        return minor;
    }

    /**
     * Returns the patch component.
     */
    public final int getPatch() {
        return patch;
    }

    /**
     * Returns true if this version is at least (major, minor).
     */
    public final boolean isAtLeast(int major, int minor) {
        // Ignores patch: 1.2.0 and 1.2.9 both pass isAtLeast(1, 2), and 1.1.9 fails it.
        return this.major > major || (this.major == major && this.minor >= minor);
    }

    /**
     * Returns true if this version is at least (major, minor, patch).
     */
    public final boolean isAtLeastWithPatch(int major, int minor, int patch) {
        if (this.major > major) return true;
        if (this.major < major) return false;
        if (this.minor > minor) return true;
        if (this.minor < minor) return false;
        return this.patch >= patch;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        Version2 version2 = other instanceof Version2 ? (Version2) other : null;

        if (version2 == null) return false;
        // Each component fits in 8 bits, so equal packed values mean all three components are
        // equal.
        if (this.packed != version2.packed) return false;

        return true;
    }

    public final int pack(int major, int minor, int patch) {
        // Each range is 0..255 inclusive. Allowing 256 would carry into the next component, so
        // 0.256.0 would pack the same as 1.0.0.
        if (new kotlin.ranges.IntRange(0, MAX_COMPONENT).contains(major) 
                && new kotlin.ranges.IntRange(0, MAX_COMPONENT).contains(minor) 
                && new kotlin.ranges.IntRange(0, MAX_COMPONENT).contains(patch)) {
            return (major << 16) + (minor << 8) + patch;
        }

        throw new IllegalArgumentException("Version components are out of range: " + (major + "." + minor + "." + patch));
    }
    public static final int MAX_COMPONENT = 255;

    @Override
    @NotNull
    public String toString() {
        return major + "." + minor + "." + patch;
    }

    @Override
    public int compareTo(@NotNull Version2 other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie in 0..16777215, so the subtraction cannot overflow. Only the sign of
        // the result matters: 1.2.0 compared to 1.10.0 is negative.
        return this.packed - other.packed;
    }

    @Override
    public int hashCode() 
    {
        // The packed int is already unique for each version, so it serves directly as the hash,
        // consistent with equals.
        return packed;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
    }

    @ImmutableMarker
    @NotNull
    public static final Version2 DEFAULT;
    @NotNull
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
        // Companion is assigned before DEFAULT, and DEFAULT is filled from
        // VersionCompanion.getVersion when the class initializes.
        DEFAULT = VersionCompanion.getVersion();
    }
}
