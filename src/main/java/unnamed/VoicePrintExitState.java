/*
 * Immutable value holding whether the feature is enabled, whether a record exists and an optional
 * reason it is unavailable. It has the copy, componentN, equals, hashCode and toString members of
 * a Kotlin data class, plus the synthetic defaults constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoicePrintExitState {
   public final boolean enabled;
   public final boolean hasRecord;
   @Nullable
   public final VoicePrintUnavailableReason unavailableReason;

   public VoicePrintExitState(boolean enabled, boolean hasRecord, @Nullable VoicePrintUnavailableReason unavailableReason) {
      this.enabled = enabled;
      this.hasRecord = hasRecord;
      this.unavailableReason = unavailableReason;
   }

   /**
    * Each set bit in mask keeps the current value instead of the argument: bit 1 is enabled, bit 2
    * hasRecord and bit 4 unavailableReason. Example: mask 5 keeps enabled and the reason and takes
    * hasRecord from the argument. The last parameter is ignored.
    */
   public static VoicePrintExitState copy$default(VoicePrintExitState state, boolean enabled, boolean hasRecord, VoicePrintUnavailableReason unavailableReason, int mask, Object unused) {
      if ((mask & 1) != 0) {
         enabled = state.enabled;
      }

      if ((mask & 2) != 0) {
         hasRecord = state.hasRecord;
      }

      if ((mask & 4) != 0) {
         unavailableReason = state.unavailableReason;
      }

      return state.copy(enabled, hasRecord, unavailableReason);
   }

   /**
    * component1 to component3 return the fields in constructor order, which Kotlin destructuring
    * relies on.
    */
   public final boolean component1() {
      return this.enabled;
   }

   public final boolean component2() {
      return this.hasRecord;
   }

   @Nullable
   public final VoicePrintUnavailableReason component3() {
      return this.unavailableReason;
   }

   @NotNull
   public final VoicePrintExitState copy(boolean enabled, boolean hasRecord, @Nullable VoicePrintUnavailableReason unavailableReason) {
      return new VoicePrintExitState(enabled, hasRecord, unavailableReason);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VoicePrintExitState)) {
         return false;
      } else {
         VoicePrintExitState state = (VoicePrintExitState)other;
         if (this.enabled != state.enabled) {
            return false;
         } else if (this.hasRecord != state.hasRecord) {
            return false;
         } else {
            // The reason is compared by reference with ==, not with equals. Two nulls count as
            // equal.
            return this.unavailableReason == state.unavailableReason;
         }
      }
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean hasRecord() {
      return this.hasRecord;
   }

   @Nullable
   public final VoicePrintUnavailableReason unavailableReason() {
      return this.unavailableReason;
   }

   @Override
   public int hashCode() {
      // Example: enabled true, hasRecord false and a null reason give (1*31+0)*31+0 = 961.
      int enabledHash = this.enabled ? 1 : 0;
      int hasRecordHash = this.hasRecord ? 1 : 0;
      int reasonHash = this.unavailableReason == null ? 0 : this.unavailableReason.hashCode();
      return (enabledHash * 31 + hasRecordHash) * 31 + reasonHash;
   }

   @Override
   @NotNull
   public String toString() {
      // Output looks like VoicePrintExitState(enabled=true, hasRecord=false,
      // unavailableReason=null).
      StringBuilder builder = new StringBuilder();
      builder.append("VoicePrintExitState(enabled=");
      builder.append(this.enabled);
      builder.append(", hasRecord=");
      builder.append(this.hasRecord);
      builder.append(", unavailableReason=");
      builder.append(this.unavailableReason);
      builder.append(')');
      return builder.toString();
   }

   public VoicePrintExitState(boolean enabled, boolean hasRecord, VoicePrintUnavailableReason unavailableReason, int mask, DefaultConstructorMarker marker) {
      // Only bit 4 of mask is checked, and it replaces the given reason with null. Other bits and
      // the marker are ignored.
      this(enabled, hasRecord, (mask & 4) != 0 ? null : unavailableReason);
   }
}
