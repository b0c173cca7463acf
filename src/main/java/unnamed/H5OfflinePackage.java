/*
 * Immutable value record for an offline web package: its id, name, version, origin list, resource
 * count, total bytes and install time. Two sets of getters return the same seven fields.
 * withValues and copy$default derive modified copies, while equals, hashCode and toString all
 * cover the same seven fields in declaration order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class H5OfflinePackage {
    @NotNull
    public final String packageId;
    @NotNull
    public final String name;
    @NotNull
    public final String version;
    @NotNull
    public final List<String> origins;
    public final int resourceCount;
    public final long totalBytes;
    public final long installedAt;

    /**
     * Rejects null for the four reference parameters. The origins list reference is stored exactly
     * as it is passed in.
     */
    public H5OfflinePackage(@NotNull String packageId, @NotNull String name, @NotNull String version, @NotNull List<String> origins, int resourceCount, long totalBytes, long installedAt) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(origins, "origins");
        this.packageId = packageId;
        this.name = name;
        this.version = version;
        this.origins = origins;
        this.resourceCount = resourceCount;
        this.totalBytes = totalBytes;
        this.installedAt = installedAt;
    }

    @NotNull
    public final String getPackageId() {
        return this.packageId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getVersion() {
        return this.version;
    }

    @NotNull
    public final List<String> getOrigins() {
        return this.origins;
    }

    public final int getResourceCount() {
        return this.resourceCount;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final long getInstalledAt() {
        return this.installedAt;
    }

    @NotNull
    public final H5OfflinePackage withValues(@NotNull String packageId, @NotNull String name, @NotNull String version, @NotNull List<String> origins, int resourceCount, long totalBytes, long installedAt) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(origins, "origins");
        return new H5OfflinePackage(packageId, name, version, origins, resourceCount, totalBytes, installedAt);
    }

    /**
     * Each bit in mask takes the field from this instance instead of the argument: 1 packageId, 2
     * name, 4 version, 8 origins, 16 resourceCount, 32 totalBytes, 64 installedAt. For example,
     * mask 123 sets every bit except 4, so only version comes from the argument.
     */
    public static H5OfflinePackage copy$default(H5OfflinePackage h5OfflinePackage, String packageId, String name, String version, List origins, int resourceCount, long totalBytes, long installedAt, int mask, Object marker) {
        return h5OfflinePackage.withValues((mask & 1) != 0 ? h5OfflinePackage.packageId : packageId, (mask & 2) != 0 ? h5OfflinePackage.name : name, (mask & 4) != 0 ? h5OfflinePackage.version : version, (mask & 8) != 0 ? h5OfflinePackage.origins : origins, (mask & 16) != 0 ? h5OfflinePackage.resourceCount : resourceCount, (mask & 32) != 0 ? h5OfflinePackage.totalBytes : totalBytes, (mask & 64) != 0 ? h5OfflinePackage.installedAt : installedAt);
    }

    @NotNull
    public String toString() {
        return "H5OfflinePackage(packageId=" + this.packageId + ", name=" + this.name + ", version=" + this.version + ", origins=" + this.origins + ", resourceCount=" + this.resourceCount + ", totalBytes=" + this.totalBytes + ", installedAt=" + this.installedAt + ')';
    }

    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 at each step with int overflow
        // wrapping, so instances equal under equals always hash alike.
        return (((((((((((this.packageId.hashCode() * 31) + this.name.hashCode()) * 31) + this.version.hashCode()) * 31) + this.origins.hashCode()) * 31) + Integer.hashCode(this.resourceCount)) * 31) + Long.hashCode(this.totalBytes)) * 31) + Long.hashCode(this.installedAt);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof H5OfflinePackage)) {
            return false;
        }
        H5OfflinePackage h5OfflinePackage = (H5OfflinePackage) other;
        // Primitive fields are compared with != and reference fields through Intrinsics.areEqual, field by field
        // in declaration order.
        if (!Intrinsics.areEqual(this.packageId, h5OfflinePackage.packageId) || !Intrinsics.areEqual(this.name, h5OfflinePackage.name) || !Intrinsics.areEqual(this.version, h5OfflinePackage.version) || !Intrinsics.areEqual(this.origins, h5OfflinePackage.origins) || this.resourceCount != h5OfflinePackage.resourceCount || this.totalBytes != h5OfflinePackage.totalBytes || this.installedAt != h5OfflinePackage.installedAt) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getPackageIdValue() {
        return this.packageId;
    }

    @NotNull
    public final String getDisplayName() {
        return this.name;
    }

    @NotNull
    public final String getVersionString() {
        return this.version;
    }

    @NotNull
    public final List<String> getOriginList() {
        return this.origins;
    }

    public final int getResourceCountValue() {
        return this.resourceCount;
    }

    public final long getTotalBytesValue() {
        return this.totalBytes;
    }

    public final long getInstalledAtMillis() {
        return this.installedAt;
    }
}
