/*
 * Holds an offline package's id, name, version and tar file in final fields, with value equality
 * and hashing over all four. The constructor and copyWith check each argument through Intrinsics,
 * which throws before any field is set when one is null. The static copy merges a source with
 * replacement values by bit mask and goes through copyWith, so the result passes the same checks.
 * The componentN methods return the fields in declaration order for positional unpacking.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflinePackageEnvelope {
   //<editor-fold desc="Properties">
   @NotNull
   public final String packageId;
   @NotNull
   public final String name;
   @NotNull
   public final String version;
   @NotNull
   public final File tarFile;
   //</editor-fold>


   //<editor-fold desc="Public Constructors">
   public OfflinePackageEnvelope(@NotNull String packageId, @NotNull String name, @NotNull String version, @NotNull File tarFile) {
      Intrinsics.checkNotNullParameter(packageId, "packageId");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(version, "version");
      Intrinsics.checkNotNullParameter(tarFile, "tarFile");
      this.packageId = packageId;
      this.name = name;
      this.version = version;
      this.tarFile = tarFile;
   }
   //</editor-fold>


   //<editor-fold desc="public methods">
   @NotNull
   public final String component1() {
      return this.packageId;
   }

   @NotNull
   public final String component2() {
      return this.name;
   }

   @NotNull
   public final String component3() {
      return this.version;
   }

   @NotNull
   public final File component4() {
      return this.tarFile;
   }

   @NotNull
   public final OfflinePackageEnvelope copyWith(@NotNull String packageId, @NotNull String name, @NotNull String version, @NotNull File tarFile) {
      Intrinsics.checkNotNullParameter(packageId, "packageId");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(version, "version");
      Intrinsics.checkNotNullParameter(tarFile, "tarFile");
      return new OfflinePackageEnvelope(packageId, name, version, tarFile);
   }

   // Each set bit in mask takes that field from source instead of the given value.
   public static OfflinePackageEnvelope copy(OfflinePackageEnvelope source, String packageId, String name, String version, File tarFile, int mask, Object marker) {
      // Bits 1, 2, 4 and 8 stand for packageId, name, version and tarFile. Example: mask 5 (1 and
      // 4) keeps the source's packageId and version and takes name and tarFile from the arguments,
      // which then must not be null.
      if ((mask & 1) != 0) {
         packageId = source.packageId;
      }

      if ((mask & 2) != 0) {
         name = source.name;
      }

      if ((mask & 4) != 0) {
         version = source.version;
      }

      if ((mask & 8) != 0) {
         tarFile = source.tarFile;
      }

      return source.copyWith(packageId, name, version, tarFile);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Fields are compared in declaration order with null-safe equality, stopping at the first
      // mismatch; tarFile uses File.equals, which compares path names.
      if (this == other) {
         return true;
      } else if (!(other instanceof OfflinePackageEnvelope)) {
         return false;
      } else {
         OfflinePackageEnvelope envelope = (OfflinePackageEnvelope)other;
         if (!Intrinsics.areEqual(this.packageId, envelope.packageId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, envelope.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.version, envelope.version)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.tarFile, envelope.tarFile);
         }
      }
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @NotNull
   public final String getPackageId() {
      return this.packageId;
   }

   @Override
   public int hashCode() {
      // Folds the four hashes with multiplier 31, matching the fields equals compares; int
      // overflow simply wraps. Example: hashes 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
      int result = this.packageId.hashCode();
      result = (result * 31 + this.name.hashCode()) * 31;
      return (result + this.version.hashCode()) * 31 + this.tarFile.hashCode();
   }

   @NotNull
   public final File getTarFile() {
      return this.tarFile;
   }

   @NotNull
   public final String getVersion() {
      return this.version;
   }

   @Override
   @NotNull
   public String toString() {
      return "H5OfflinePackageEnvelope(packageId=" + this.packageId + ", name=" + this.name + ", version=" + this.version + ", tarFile=" + this.tarFile + ')';
   }
   //</editor-fold>
}
