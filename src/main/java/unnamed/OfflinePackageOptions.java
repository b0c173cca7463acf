/*
 * Immutable settings for offline packages: a root directory, an enabled flag, and separate
 * extraction limits for zip and tar archives. The class behaves like a Kotlin data class, with
 * value-based equals and hashCode, toString, copy methods and a constructor that fills in
 * defaults. Each field has two getters returning the same value, e.g. getRootDir and
 * getRootDirectory, or getEnabled and isEnabled.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflinePackageOptions {
    @NotNull
    public final File rootDirectory;
    public final boolean enabled;
    @NotNull
    public final ExtractLimits zipLimits;
    @NotNull
    public final TarExtractLimits tarLimits;

    public OfflinePackageOptions(@NotNull File rootDirectory, boolean enabled, @NotNull ExtractLimits zipLimits, @NotNull TarExtractLimits tarLimits) {
        Intrinsics.checkNotNullParameter(rootDirectory, "rootDirectory");
        Intrinsics.checkNotNullParameter(zipLimits, "zipLimits");
        Intrinsics.checkNotNullParameter(tarLimits, "tarLimits");
        this.rootDirectory = rootDirectory;
        this.enabled = enabled;
        this.zipLimits = zipLimits;
        this.tarLimits = tarLimits;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    @NotNull
    public final File getRootDir() {
        return this.rootDirectory;
    }

    @NotNull
    public final TarExtractLimits getTarOptions() {
        return this.tarLimits;
    }

    @NotNull
    public final ExtractLimits getZipOptions() {
        return this.zipLimits;
    }

    @NotNull
    public final File getRootDirectory() {
        return this.rootDirectory;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final ExtractLimits getZipLimits() {
        return this.zipLimits;
    }

    @NotNull
    public final TarExtractLimits getTarLimits() {
        return this.tarLimits;
    }

    @NotNull
    public final OfflinePackageOptions copy(@NotNull File rootDirectory, boolean enabled, @NotNull ExtractLimits zipLimits, @NotNull TarExtractLimits tarLimits) {
        Intrinsics.checkNotNullParameter(rootDirectory, "rootDirectory");
        Intrinsics.checkNotNullParameter(zipLimits, "zipLimits");
        Intrinsics.checkNotNullParameter(tarLimits, "tarLimits");
        return new OfflinePackageOptions(rootDirectory, enabled, zipLimits, tarLimits);
    }

    /**
     * Default-argument bridge for copy in which each mask bit keeps the current value of one
     * field: 1 keeps rootDirectory, 2 enabled, 4 zipLimits and 8 tarLimits. For example, mask 13
     * keeps all fields except enabled, which takes the argument.
     */
    public static OfflinePackageOptions copy$default(OfflinePackageOptions offlinePackageOptions, File rootDirectory, boolean enabled, ExtractLimits zipLimits, TarExtractLimits tarLimits, int mask, Object unused) {
        if ((mask & 1) != 0) {
            rootDirectory = offlinePackageOptions.rootDirectory;
        }
        if ((mask & 2) != 0) {
            enabled = offlinePackageOptions.enabled;
        }
        if ((mask & 4) != 0) {
            zipLimits = offlinePackageOptions.zipLimits;
        }
        if ((mask & 8) != 0) {
            tarLimits = offlinePackageOptions.tarLimits;
        }
        return offlinePackageOptions.copy(rootDirectory, enabled, zipLimits, tarLimits);
    }

    @Override
    @NotNull
    public String toString() {
        // The text uses the name H5OfflinePackageOptions rather than the class name, so log
        // searches must match that string.
        return "H5OfflinePackageOptions(rootDirectory=" + this.rootDirectory + ", enabled=" + this.enabled + ", zipLimits=" + this.zipLimits + ", tarLimits=" + this.tarLimits + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 31, with enabled contributing 1 or 0, so
        // instances that are equal under equals share a hash code.
        return (((((this.rootDirectory.hashCode() * 31) + (this.enabled ? 1 : 0)) * 31) + this.zipLimits.hashCode()) * 31) + this.tarLimits.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfflinePackageOptions)) {
            return false;
        }
        OfflinePackageOptions offlinePackageOptions = (OfflinePackageOptions) obj;
        // File equality compares abstract pathnames, so two Files naming one directory by
        // different paths make the options unequal.
        if (!Intrinsics.areEqual(this.rootDirectory, offlinePackageOptions.rootDirectory) || this.enabled != offlinePackageOptions.enabled || !Intrinsics.areEqual(this.zipLimits, offlinePackageOptions.zipLimits) || !Intrinsics.areEqual(this.tarLimits, offlinePackageOptions.tarLimits)) {
            return false;
        }
        return true;
    }

    /**
     * Defaults constructor: rootDirectory is always required; mask bit 2 makes enabled true, and
     * bits 4 and 8 build fresh limit objects with all arguments at their defaults, so each
     * instance gets its own limit objects.
     */
    public OfflinePackageOptions(File rootDirectory, boolean enabled, ExtractLimits zipLimits, TarExtractLimits tarLimits, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(rootDirectory, (mask & 2) != 0 ? true : enabled, (mask & 4) != 0 ? new ExtractLimits(0, 0L, 0L, 0, 15, null) : zipLimits, (mask & 8) != 0 ? new TarExtractLimits(0, 0L, 0L, 7, null) : tarLimits);
    }
}
