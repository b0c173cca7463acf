/*
 * Immutable value naming a file by device id, a numeric fid, a file id, an account type and an
 * account id, all set once in the constructor. equals, hashCode and both copy methods cover the
 * same five fields, so two targets with equal fields are interchangeable. copy$default fills the
 * chosen arguments from an existing instance and hands them to copy, which builds a fresh object
 * through the null-checking constructor. The component and Value accessors return the fields with
 * no further logic.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloudMinutesFileTarget {
   public final int accountType;
   @NotNull
   public final String accountId;
   @NotNull
   public final String deviceId;
   public final long fid;
   @NotNull
   public final String fileId;

   /**
    * The three String arguments are null-checked before any field is set, and a null one throws,
    * so no instance can hold a null string field.
    */
   public CloudMinutesFileTarget(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType, @NotNull String accountId) {
      super();
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(fileId, "fileId");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      this.deviceId = deviceId;
      this.fid = fid;
      this.fileId = fileId;
      this.accountType = accountType;
      this.accountId = accountId;
   }

   // Bits of mask mark the arguments taken over from source.
   public static CloudMinutesFileTarget copy$default(CloudMinutesFileTarget source, String deviceId, long fid, String fileId, int accountType, String accountId, int mask, Object ignored) {
      // Example: mask 6 (bits 2 and 4) keeps the source's fid and fileId and uses the passed
      // deviceId, accountType and accountId; mask 0 uses every passed value.
      if ((mask & 1) != 0) {
         deviceId = source.deviceId;
      }

      if ((mask & 2) != 0) {
         fid = source.fid;
      }

      if ((mask & 4) != 0) {
         fileId = source.fileId;
      }

      if ((mask & 8) != 0) {
         accountType = source.accountType;
      }

      if ((mask & 16) != 0) {
         accountId = source.accountId;
      }

      return source.copy(deviceId, fid, fileId, accountType, accountId);
   }

   @NotNull
   public final String component1() {
      return this.deviceId;
   }

   public final long component2() {
      return this.fid;
   }

   @NotNull
   public final String component3() {
      return this.fileId;
   }

   public final int component4() {
      return this.accountType;
   }

   @NotNull
   public final String component5() {
      return this.accountId;
   }

   /**
    * Always returns a new instance, even when every argument equals this one's field, and leaves
    * this object unchanged.
    */
   @NotNull
   public final CloudMinutesFileTarget copy(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType, @NotNull String accountId) {
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(fileId, "fileId");
      Intrinsics.checkNotNullParameter(accountId, "accountId");
      return new CloudMinutesFileTarget(deviceId, fid, fileId, accountType, accountId);
   }

   /**
    * The Value accessors return the same fields as component1 to component5.
    */
   @NotNull
   public final String accountIdValue() {
      return this.accountId;
   }

   public final int accountTypeValue() {
      return this.accountType;
   }

   @NotNull
   public final String deviceIdValue() {
      return this.deviceId;
   }

   /**
    * Compares fields in declaration order and stops at the first mismatch; strings compare by
    * value through Intrinsics.areEqual, and fid and accountType compare with ==.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CloudMinutesFileTarget)) {
         return false;
      } else {
         CloudMinutesFileTarget target = (CloudMinutesFileTarget)other;
         if (!Intrinsics.areEqual(this.deviceId, target.deviceId)) {
            return false;
         } else if (this.fid != target.fid) {
            return false;
         } else if (!Intrinsics.areEqual(this.fileId, target.fileId)) {
            return false;
         } else if (this.accountType != target.accountType) {
            return false;
         } else {
            return Intrinsics.areEqual(this.accountId, target.accountId);
         }
      }
   }

   public final long fidValue() {
      return this.fid;
   }

   @NotNull
   public final String fileIdValue() {
      return this.fileId;
   }

   /**
    * Feeds the fields in the same order equals checks them, each helper call taking the previous
    * running value and the factor 31; accountId's hash is added last with no further multiply.
    */
   @Override
   public int hashCode() {
      int result = this.deviceId.hashCode() * 31;
      int withFid = HashUtils.combine(this.fid, result, 31);
      int withFileId = HashUtils.combine(this.fileId, withFid, 31);
      int withAccountType = HashCombiner.combineHash(this.accountType, withFileId, 31);
      return this.accountId.hashCode() + withAccountType;
   }

   @NotNull
   @Override
   public String toString() {
      return new StringBuilder("DingerCloudMinutesFileTarget(deviceId=").append(this.deviceId).append(", fid=").append(this.fid)
         .append(", fileId=").append(this.fileId).append(", accountType=").append(this.accountType).append(", accountId=").append(this.accountId).append(')').toString();
   }
}
