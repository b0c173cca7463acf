/*
 * Holds ten paging and filter values for a query: a device id, a cursor, a page size, a group id
 * and six boolean flags. Every field is final and set once by the ten-argument constructor, and
 * the other constructors and both copy methods all end up calling it. Bit masks choose which
 * arguments are replaced: by defaults in the mask constructor, or by an existing query's values in
 * copyDefault. equals, hashCode and toString all cover the same ten fields, so queries with equal
 * values compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class DingerFileQuery {
   /**
    * Never null once constructed, because the main constructor rejects null, and the mask
    * constructor turns null into "" when bit 1 is set.
    */
   @NonNull
   public final String deviceId;
   public final long cursor;
   public final int pageSize;
   public final boolean inRecycleBin;
   public final long groupId;
   public final boolean unboundDeviceFiles;
   public final boolean requireLocalAudio;
   public final boolean excludeMinutes;
   public final boolean onlyNotCreatedOnServer;
   public final boolean includeAllDeviceOwnership;

   @NonNull
   public final String getDeviceId() {
      return this.deviceId;
   }

   public final boolean getIncludeAllDeviceOwnership() {
      return this.includeAllDeviceOwnership;
   }

   public final long getCursor() {
      return this.cursor;
   }

   public final int getPageSize() {
      return this.pageSize;
   }

   public final boolean getInRecycleBin() {
      return this.inRecycleBin;
   }

   public final long getGroupId() {
      return this.groupId;
   }

   public final boolean getUnboundDeviceFiles() {
      return this.unboundDeviceFiles;
   }

   public final boolean getRequireLocalAudio() {
      return this.requireLocalAudio;
   }

   public final boolean getExcludeMinutes() {
      return this.excludeMinutes;
   }

   public final boolean getOnlyNotCreatedOnServer() {
      return this.onlyNotCreatedOnServer;
   }

   /**
    * checkNotNullParameter throws before any field is assigned if deviceId is null. No other
    * argument is range-checked, so a zero or negative pageSize or cursor is stored as given.
    */
   public DingerFileQuery(@NonNull String deviceId, long cursor, int pageSize, boolean inRecycleBin, long groupId, boolean unboundDeviceFiles, boolean requireLocalAudio, boolean excludeMinutes, boolean onlyNotCreatedOnServer, boolean includeAllDeviceOwnership) {
      super();
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      this.deviceId = deviceId;
      this.cursor = cursor;
      this.pageSize = pageSize;
      this.inRecycleBin = inRecycleBin;
      this.groupId = groupId;
      this.unboundDeviceFiles = unboundDeviceFiles;
      this.requireLocalAudio = requireLocalAudio;
      this.excludeMinutes = excludeMinutes;
      this.onlyNotCreatedOnServer = onlyNotCreatedOnServer;
      this.includeAllDeviceOwnership = includeAllDeviceOwnership;
   }

   // Each bit set in mask replaces the matching argument with its default value.
   public DingerFileQuery(String deviceId, long cursor, int pageSize, boolean inRecycleBin, long groupId, boolean unboundDeviceFiles, boolean requireLocalAudio, boolean excludeMinutes, boolean onlyNotCreatedOnServer, boolean includeAllDeviceOwnership, int mask, DefaultConstructorMarker marker) {
      // The defaults by bit are: 1 gives an empty deviceId, 2 gives cursor 0, 4 gives pageSize
      // 100, 16 gives groupId -1, and 8, 32, 64, 128, 256 and 512 give false. For example, mask 20
      // (4 + 16) keeps the other arguments but sets pageSize to 100 and groupId to -1. Defaults
      // are substituted before delegating, so a null deviceId with bit 1 set still passes the null
      // check.
      this(
         (mask & 1) != 0 ? "" : deviceId,
         (mask & 2) != 0 ? 0L : cursor,
         (mask & 4) != 0 ? 100 : pageSize,
         (mask & 8) != 0 ? false : inRecycleBin,
         (mask & 16) != 0 ? -1L : groupId,
         (mask & 32) != 0 ? false : unboundDeviceFiles,
         (mask & 64) != 0 ? false : requireLocalAudio,
         (mask & 128) != 0 ? false : excludeMinutes,
         (mask & 256) != 0 ? false : onlyNotCreatedOnServer,
         (mask & 512) != 0 ? false : includeAllDeviceOwnership);
   }

   public DingerFileQuery() {
      // 1023 is 2^10 - 1 and sets all ten bits, so every placeholder argument is discarded and
      // each field takes its default.
      this(null, 0L, 0, false, 0L, false, false, false, false, false, 1023, null);
   }

   /**
    * componentN returns the Nth constructor argument, which lets Kotlin callers destructure a
    * query by position.
    */
   @NonNull
   public final String component1() {
      return this.deviceId;
   }

   public final boolean component10() {
      return this.includeAllDeviceOwnership;
   }

   public final long component2() {
      return this.cursor;
   }

   public final int component3() {
      return this.pageSize;
   }

   public final boolean component4() {
      return this.inRecycleBin;
   }

   public final long component5() {
      return this.groupId;
   }

   public final boolean component6() {
      return this.unboundDeviceFiles;
   }

   public final boolean component7() {
      return this.requireLocalAudio;
   }

   public final boolean component8() {
      return this.excludeMinutes;
   }

   public final boolean component9() {
      return this.onlyNotCreatedOnServer;
   }

   @NonNull
   public final DingerFileQuery copy(@NonNull String deviceId, long cursor, int pageSize, boolean inRecycleBin, long groupId, boolean unboundDeviceFiles, boolean requireLocalAudio, boolean excludeMinutes, boolean onlyNotCreatedOnServer, boolean includeAllDeviceOwnership) {
      // Rejects a null deviceId the same way the constructor does. The receiver is never modified
      // and a new instance is always returned.
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      return new DingerFileQuery(deviceId, cursor, pageSize, inRecycleBin, groupId, unboundDeviceFiles, requireLocalAudio, excludeMinutes, onlyNotCreatedOnServer, includeAllDeviceOwnership);
   }

   // Each bit set in mask keeps the value from query instead of the given argument.
   public static DingerFileQuery copyDefault(DingerFileQuery query, String deviceId, long cursor, int pageSize, boolean inRecycleBin, long groupId, boolean unboundDeviceFiles, boolean requireLocalAudio, boolean excludeMinutes, boolean onlyNotCreatedOnServer, boolean includeAllDeviceOwnership, int mask, Object val) {
      // For example, mask 1021 (1023 - 2) keeps every value from query except cursor, which takes
      // the given argument. A mask of 0 behaves exactly like copy.
      if ((mask & 1) != 0) {
         deviceId = query.deviceId;
      }

      if ((mask & 2) != 0) {
         cursor = query.cursor;
      }

      if ((mask & 4) != 0) {
         pageSize = query.pageSize;
      }

      if ((mask & 8) != 0) {
         inRecycleBin = query.inRecycleBin;
      }

      if ((mask & 16) != 0) {
         groupId = query.groupId;
      }

      if ((mask & 32) != 0) {
         unboundDeviceFiles = query.unboundDeviceFiles;
      }

      if ((mask & 64) != 0) {
         requireLocalAudio = query.requireLocalAudio;
      }

      if ((mask & 128) != 0) {
         excludeMinutes = query.excludeMinutes;
      }

      if ((mask & 256) != 0) {
         onlyNotCreatedOnServer = query.onlyNotCreatedOnServer;
      }

      if ((mask & 512) != 0) {
         includeAllDeviceOwnership = query.includeAllDeviceOwnership;
      }

      // All ten values pass through copy after substitution, so a null deviceId with bit 1 clear
      // throws there.
      return query.copy(deviceId, cursor, pageSize, inRecycleBin, groupId, unboundDeviceFiles, requireLocalAudio, excludeMinutes, onlyNotCreatedOnServer, includeAllDeviceOwnership);
   }

   @NonNull
   @Override
   public java.lang.String toString() {
      // Fields are printed in declaration order with deviceId unquoted, so an empty id shows as
      // "deviceId=,".
      return "DingerFileQuery(deviceId="
         + this.deviceId
         + ", cursor="
         + this.cursor
         + ", pageSize="
         + this.pageSize
         + ", inRecycleBin="
         + this.inRecycleBin
         + ", groupId="
         + this.groupId
         + ", unboundDeviceFiles="
         + this.unboundDeviceFiles
         + ", requireLocalAudio="
         + this.requireLocalAudio
         + ", excludeMinutes="
         + this.excludeMinutes
         + ", onlyNotCreatedOnServer="
         + this.onlyNotCreatedOnServer
         + ", includeAllDeviceOwnership="
         + this.includeAllDeviceOwnership
         + ')';
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order, multiplying by 31 after each one, with booleans
      // adding 1 or 0. Int overflow wraps silently. These are the same fields equals compares, so
      // equal queries always hash equal.
      int result = this.deviceId.hashCode() * 31;
      result = (Long.hashCode(this.cursor) + result) * 31;
      result = (Integer.hashCode(this.pageSize) + result) * 31;
      result = (result + (this.inRecycleBin ? 1 : 0)) * 31;
      result = (Long.hashCode(this.groupId) + result) * 31;
      result = (result + (this.unboundDeviceFiles ? 1 : 0)) * 31;
      result = (result + (this.requireLocalAudio ? 1 : 0)) * 31;
      result = (result + (this.excludeMinutes ? 1 : 0)) * 31;
      result = (result + (this.onlyNotCreatedOnServer ? 1 : 0)) * 31;
      return result + (this.includeAllDeviceOwnership ? 1 : 0);
   }

   @Override
   public boolean equals(@androidx.annotation.Nullable Object other) {
      // The identity check returns early. A null or any other type fails instanceof. After that,
      // the first field that differs, in declaration order, returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof DingerFileQuery)) {
         return false;
      } else {
         DingerFileQuery query = (DingerFileQuery) other;
         // areEqual compares the two strings with equals and also tolerates nulls.
         if (!Intrinsics.areEqual(this.deviceId, query.deviceId)) {
            return false;
         } else if (this.cursor != query.cursor) {
            return false;
         } else if (this.pageSize != query.pageSize) {
            return false;
         } else if (this.inRecycleBin != query.inRecycleBin) {
            return false;
         } else if (this.groupId != query.groupId) {
            return false;
         } else if (this.unboundDeviceFiles != query.unboundDeviceFiles) {
            return false;
         } else if (this.requireLocalAudio != query.requireLocalAudio) {
            return false;
         } else if (this.excludeMinutes != query.excludeMinutes) {
            return false;
         } else if (this.onlyNotCreatedOnServer != query.onlyNotCreatedOnServer) {
            return false;
         } else {
            return this.includeAllDeviceOwnership == query.includeAllDeviceOwnership;
         }
      }
   }
}
