package unnamed;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value object: root directory, enabled flag, and zip and tar extraction limits. equals and
 * hashCode cover all four fields.
 */
public final class OfflinePackageOptions {
    @NonNull2
    public final File rootDirectory;
    public final boolean enabled;
    @NonNull2
    public final ExtractLimits zipLimits;
    @NonNull2
    public final TarExtractLimits tarLimits;

    public OfflinePackageOptions(@NonNull2 File file, boolean z, @NonNull2 ExtractLimits zipExtractOptions, @NonNull2 TarExtractLimits tarExtractLimits) {
        Intrinsics.checkNotNullParameter(file, "rootDirectory");
        Intrinsics.checkNotNullParameter(zipExtractOptions, "zipLimits");
        Intrinsics.checkNotNullParameter(tarExtractLimits, "tarLimits");
        this.rootDirectory = file;
        this.enabled = z;
        this.zipLimits = zipExtractOptions;
        this.tarLimits = tarExtractLimits;
    }

    /**
     * The getter pairs getEnabled/isEnabled, getRootDir/getRootDirectory,
     * getZipOptions/getZipLimits and getTarOptions/getTarLimits each return the same field.
     */
    public final boolean getEnabled() {
        return this.enabled;
    }

    @NonNull2
    public final File getRootDir() {
        return this.rootDirectory;
    }

    @NonNull2
    public final TarExtractLimits getTarOptions() {
        return this.tarLimits;
    }

    @NonNull2
    public final ExtractLimits getZipOptions() {
        return this.zipLimits;
    }

    @NonNull2
    public final File getRootDirectory() {
        return this.rootDirectory;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NonNull2
    public final ExtractLimits getZipLimits() {
        return this.zipLimits;
    }

    @NonNull2
    public final TarExtractLimits getTarLimits() {
        return this.tarLimits;
    }

    /**
     * Builds a new instance and leaves this one unchanged.
     */
    @NonNull2
    public final OfflinePackageOptions copy(@NonNull2 File file, boolean z, @NonNull2 ExtractLimits zipExtractOptions, @NonNull2 TarExtractLimits tarExtractLimits) {
        Intrinsics.checkNotNullParameter(file, "rootDirectory");
        Intrinsics.checkNotNullParameter(zipExtractOptions, "zipLimits");
        Intrinsics.checkNotNullParameter(tarExtractLimits, "tarLimits");
        return new OfflinePackageOptions(file, z, zipExtractOptions, tarExtractLimits);
    }

    /**
     * Each set mask bit keeps this instance's value: 1 rootDirectory, 2 enabled, 4 zipLimits, 8
     * tarLimits. Mask 13 (1+4+8) therefore replaces only enabled.
     */
    public static OfflinePackageOptions copy$default(OfflinePackageOptions offlinePackageOptions, File file, boolean z, ExtractLimits zipExtractOptions, TarExtractLimits tarExtractLimits, int i, Object obj) {
        if ((i & 1) != 0) {
            file = offlinePackageOptions.rootDirectory;
        }
        if ((i & 2) != 0) {
            z = offlinePackageOptions.enabled;
        }
        if ((i & 4) != 0) {
            zipExtractOptions = offlinePackageOptions.zipLimits;
        }
        if ((i & 8) != 0) {
            tarExtractLimits = offlinePackageOptions.tarLimits;
        }
        return offlinePackageOptions.copy(file, z, zipExtractOptions, tarExtractLimits);
    }

    @Override
    @NonNull2
    public String toString() {
        // The printed label is H5OfflinePackageOptions, not the class name, so search logs for
        // that.
        return "H5OfflinePackageOptions(rootDirectory=" + this.rootDirectory + ", enabled=" + this.enabled + ", zipLimits=" + this.zipLimits + ", tarLimits=" + this.tarLimits + ")";
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, with enabled counting as 1 or 0. Keep it in
        // step with equals.
        return (((((this.rootDirectory.hashCode() * 31) + (this.enabled ? 1 : 0)) * 31) + this.zipLimits.hashCode()) * 31) + this.tarLimits.hashCode();
    }

    @Override
    public boolean equals(@Nullable3 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfflinePackageOptions)) {
            return false;
        }
        OfflinePackageOptions offlinePackageOptions = (OfflinePackageOptions) obj;
        if (!Intrinsics.areEqual(this.rootDirectory, offlinePackageOptions.rootDirectory) || this.enabled != offlinePackageOptions.enabled || !Intrinsics.areEqual(this.zipLimits, offlinePackageOptions.zipLimits) || !Intrinsics.areEqual(this.tarLimits, offlinePackageOptions.tarLimits)) {
            return false;
        }
        return true;
    }

    /**
     * rootDirectory has no default. Bit 2 defaults enabled to true. Bits 4 and 8 build fresh
     * limits, whose own masks 15 and 7 default every argument, so the zeros passed are ignored.
     */
    public OfflinePackageOptions(File file, boolean z, ExtractLimits zipExtractOptions, TarExtractLimits tarExtractLimits, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(file, (i & 2) != 0 ? true : z, (i & 4) != 0 ? new ExtractLimits(0, 0L, 0L, 0, 15, null) : zipExtractOptions, (i & 8) != 0 ? new TarExtractLimits(0, 0L, 0L, 7, null) : tarExtractLimits);
    }
}
