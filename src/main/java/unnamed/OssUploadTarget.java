/*
 * Immutable value holding an upload address, an auth string and an object-name override, all
 * non-null. It offers getters, positional component accessors and copy, and its equality, hash and
 * string form cover all three fields. The extra constructor and copyWithDefaults take a bit mask
 * whose set bits mark arguments to replace: with the empty string in the constructor, with the
 * source object's field in copyWithDefaults.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OssUploadTarget {
   @NotNull
   public final String uploadAddress;
   @NotNull
   public final String uploadAuth;
   @NotNull
   public final String objectNameOverride;

   /**
    * Each argument is checked before it is stored, so a null throws here rather than surfacing
    * later.
    */
   public OssUploadTarget(@NotNull String uploadAddress, @NotNull String uploadAuth, @NotNull String objectNameOverride) {
      Intrinsics.checkNotNullParameter(uploadAddress, "uploadAddress");
      Intrinsics.checkNotNullParameter(uploadAuth, "uploadAuth");
      Intrinsics.checkNotNullParameter(objectNameOverride, "objectNameOverride");
      this.uploadAddress = uploadAddress;
      this.uploadAuth = uploadAuth;
      this.objectNameOverride = objectNameOverride;
   }

   // bits 2 and 4 of mask replace the given auth and object name with ""
   public OssUploadTarget(String uploadAddress, String uploadAuth, String objectNameOverride, int mask, DefaultConstructorMarker marker) {
      this(uploadAddress, (mask & 2) != 0 ? "" : uploadAuth, (mask & 4) != 0 ? "" : objectNameOverride);
   }

   @NotNull
   public final String getUploadAddress() {
      return this.uploadAddress;
   }

   @NotNull
   public final String getUploadAuth() {
      return this.uploadAuth;
   }

   @NotNull
   public final String getObjectNameOverride() {
      return this.objectNameOverride;
   }

   @NotNull
   public final String component1() {
      return this.uploadAddress;
   }

   @NotNull
   public final String component2() {
      return this.uploadAuth;
   }

   @NotNull
   public final String component3() {
      return this.objectNameOverride;
   }

   @NotNull
   public final OssUploadTarget copy(@NotNull String uploadAddress, @NotNull String uploadAuth, @NotNull String objectNameOverride) {
      Intrinsics.checkNotNullParameter(uploadAddress, "uploadAddress");
      Intrinsics.checkNotNullParameter(uploadAuth, "uploadAuth");
      Intrinsics.checkNotNullParameter(objectNameOverride, "objectNameOverride");
      return new OssUploadTarget(uploadAddress, uploadAuth, objectNameOverride);
   }

   // bits of mask select the fields taken from target instead of the arguments
   public static OssUploadTarget copyWithDefaults(OssUploadTarget target, String uploadAddress, String uploadAuth, String objectNameOverride, int mask, Object marker) {
      if ((mask & 1) != 0) {
         uploadAddress = target.uploadAddress;
      }

      if ((mask & 2) != 0) {
         uploadAuth = target.uploadAuth;
      }

      if ((mask & 4) != 0) {
         objectNameOverride = target.objectNameOverride;
      }

      return target.copy(uploadAddress, uploadAuth, objectNameOverride);
   }

   @Override
   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder("OssUploadTarget(uploadAddress=");
      builder.append(this.uploadAddress).append(", uploadAuth=").append(this.uploadAuth).append(", objectNameOverride=").append(this.objectNameOverride).append(')');
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Combines as (a*31 + b)*31 + c with int overflow wrapping; e.g. field hashes 1, 2 and 3
      // give (31 + 2)*31 + 3 = 1026.
      int addressHash = this.uploadAddress.hashCode();
      int authHash = this.uploadAuth.hashCode();
      return (addressHash * 31 + authHash) * 31 + this.objectNameOverride.hashCode();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OssUploadTarget)) {
         return false;
      } else {
         OssUploadTarget target = (OssUploadTarget)other;
         // Fields are compared null-safely in declaration order, stopping at the first mismatch.
         if (!Intrinsics.areEqual(this.uploadAddress, target.uploadAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.uploadAuth, target.uploadAuth)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.objectNameOverride, target.objectNameOverride);
         }
      }
   }
}
