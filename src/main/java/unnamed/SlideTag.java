/*
 * Immutable tag record holding an id, a display name, three flags and a description. equals,
 * hashCode, toString and copy are built over all six fields in declaration order, in the style of
 * a Kotlin data class. The main constructor and copy reject a null id, name or description through
 * Intrinsics. The mask-taking constructor and copy$default replace each argument whose bit is set:
 * the constructor with fixed defaults, copy$default with the values of an existing tag.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SlideTag {
   @NotNull
   public final String id;
   @NotNull
   public final String name;
   public final boolean recommended;
   public final boolean editable;
   public final boolean autoMatch;
   @NotNull
   public final String description;

   public SlideTag(@NotNull String id, @NotNull String name, boolean recommended, boolean editable, boolean autoMatch, @NotNull String description) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      this.id = id;
      this.name = name;
      this.recommended = recommended;
      this.editable = editable;
      this.autoMatch = autoMatch;
      this.description = description;
   }

   // Kotlin default-arguments constructor: bit 16 defaults autoMatch, bit 32 defaults description
   public SlideTag(String id, String name, boolean recommended, boolean editable, boolean autoMatch, String description, int mask, DefaultConstructorMarker marker) {
      // Only bits 16 and 32 are read, so id, name, recommended and editable are always taken as
      // given. For example, mask 48 yields autoMatch false and an empty description. marker is not
      // read.
      this(id, name, recommended, editable, (mask & 16) != 0 ? false : autoMatch, (mask & 32) != 0 ? "" : description);
   }

   @NotNull
   public final String getId() {
      return this.id;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   public final boolean isRecommended() {
      return this.recommended;
   }

   public final boolean isEditable() {
      return this.editable;
   }

   public final boolean isAutoMatch() {
      return this.autoMatch;
   }

   @NotNull
   public final String getDescription() {
      return this.description;
   }

   @NotNull
   public final SlideTag copy(@NotNull String id, @NotNull String name, boolean recommended, boolean editable, boolean autoMatch, @NotNull String description) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      return new SlideTag(id, name, recommended, editable, autoMatch, description);
   }

   /**
    * Bits 1, 2, 4, 8, 16 and 32 make id, name, recommended, editable, autoMatch and description
    * come from tag instead of the arguments. For example, mask 5 keeps tag's id and recommended
    * and takes the rest from the call. marker is not read.
    */
   public static SlideTag copy$default(SlideTag tag, String id, String name, boolean recommended, boolean editable, boolean autoMatch, String description, int mask, Object marker) {
      if ((mask & 1) != 0) {
         id = tag.id;
      }

      if ((mask & 2) != 0) {
         name = tag.name;
      }

      boolean newRecommended = recommended;
      if ((mask & 4) != 0) {
         newRecommended = tag.recommended;
      }

      boolean newEditable = editable;
      if ((mask & 8) != 0) {
         newEditable = tag.editable;
      }

      boolean newAutoMatch = autoMatch;
      if ((mask & 16) != 0) {
         newAutoMatch = tag.autoMatch;
      }

      String newDescription = description;
      if ((mask & 32) != 0) {
         newDescription = tag.description;
      }

      // Goes through copy, so an unmasked null id, name or description is still rejected.
      return tag.copy(id, name, newRecommended, newEditable, newAutoMatch, newDescription);
   }

   @NotNull
   @Override
   public String toString() {
      return "SlideTag(id=" + this.id + ", name=" + this.name + ", recommended=" + this.recommended + ", editable=" + this.editable + ", autoMatch=" + this.autoMatch + ", description=" + this.description + ')';
   }

   @Override
   public int hashCode() {
      // Each field in turn is added and the sum multiplied by 31, with booleans counting as 1 or
      // 0. Tags that are equal give equal hashes, because equals compares exactly these six
      // fields.
      int result = this.id.hashCode() * 31;
      result = (result + this.name.hashCode()) * 31;
      result = (result + (this.recommended ? 1 : 0)) * 31;
      result = (result + (this.editable ? 1 : 0)) * 31;
      result = (result + (this.autoMatch ? 1 : 0)) * 31;
      return this.description.hashCode() + result;
   }

   @Override
   public boolean equals(@Nullable Object that) {
      if (this == that) {
         return true;
      } else if (!(that instanceof SlideTag)) {
         return false;
      } else {
         SlideTag other = (SlideTag)that;
         // Fields are compared in declaration order, and the first mismatch returns false. Strings
         // are compared with Intrinsics.areEqual, booleans directly.
         if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else if (this.recommended != other.recommended) {
            return false;
         } else if (this.editable != other.editable) {
            return false;
         } else if (this.autoMatch != other.autoMatch) {
            return false;
         } else {
            return Intrinsics.areEqual(this.description, other.description);
         }
      }
   }

   /**
    * Returns the same value as getId; each getter from here on duplicates one above under another
    * name.
    */
   @NotNull
   public final String getIdentifier() {
      return this.id;
   }

   @NotNull
   public final String getDisplayName() {
      return this.name;
   }

   public final boolean isRecommendedTag() {
      return this.recommended;
   }

   public final boolean isAutoMatchEnabled() {
      return this.autoMatch;
   }

   public final boolean isEditableEnabled() {
      return this.editable;
   }

   @NotNull
   public final String getDescriptionText() {
      return this.description;
   }
}
