/*
 * A state value held as one of five subtypes: Idle, Loading and Complete carry no data, Error
 * wraps a ServiceError, and Content carries chapters, paragraphs, the current word and paragraph
 * ids, the highlighted word ids and a loading-more flag. Content and Error compare, hash and print
 * by their fields, and their copy methods build fresh instances instead of changing one. The three
 * empty states expose an INSTANCE but also public constructors and no equals override, so a
 * separately constructed Idle does not equal Idle.INSTANCE; testing the type with instanceof
 * avoids that.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReaderState {
   public ReaderState() {
   }

   /**
    * Both base constructors do nothing; subclasses pass a null marker to this one.
    */
   public ReaderState(DefaultConstructorMarker marker) {
   }

   public static final class Complete extends ReaderState {
      /**
       * Shared instance; equals is inherited from Object, so a new Complete() is a different,
       * unequal object.
       */
      @NotNull
      public static final Complete INSTANCE = new Complete(null);

      public Complete() {
         super(null);
      }

      public Complete(DefaultConstructorMarker marker) {
         super(marker);
      }
   }

   public static final class Content extends ReaderState {
      @NotNull
      public final List<MeetingBriefItem> chapters;
      @NotNull
      public final List<MinutesParagraph> paragraphs;
      @Nullable
      public final String currentWordId;
      @Nullable
      public final String currentParagraphId;
      @NotNull
      public final Set<String> highlightedWordIds;
      public final boolean loadingMore;

      /**
       * chapters, paragraphs and highlightedWordIds throw when null, while the two ids may be
       * null. The collections are stored as passed, so later changes to them show through this
       * state.
       */
      public Content(@NotNull List<MeetingBriefItem> chapters, @NotNull List<MinutesParagraph> paragraphs,
         @Nullable String currentWordId, @Nullable String currentParagraphId,
         @NotNull Set<String> highlightedWordIds, boolean loadingMore) {
         super(null);
         Intrinsics.checkNotNullParameter(chapters, "chapters");
         Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
         Intrinsics.checkNotNullParameter(highlightedWordIds, "highlightedWordIds");
         this.chapters = chapters;
         this.paragraphs = paragraphs;
         this.currentWordId = currentWordId;
         this.currentParagraphId = currentParagraphId;
         this.highlightedWordIds = highlightedWordIds;
         this.loadingMore = loadingMore;
      }

      // Bits of mask mark the arguments that take their default values.
      public Content(List chapters, List paragraphs, String currentWordId, String currentParagraphId, Set highlightedWordIds, boolean loadingMore, int mask, DefaultConstructorMarker marker) {
         // Bits 1 and 2 are never read, so chapters and paragraphs always come from the arguments.
         // Example: mask 48 (16 | 32) gives an empty highlighted set and loadingMore false while
         // keeping the passed ids; mask 12 sets both ids to null.
         this(chapters, paragraphs, (mask & 4) != 0 ? null : currentWordId, (mask & 8) != 0 ? null : currentParagraphId,
            (mask & 16) != 0 ? kotlin.collections.EmptySet.INSTANCE : highlightedWordIds, (mask & 32) != 0 ? false : loadingMore);
      }

      // Bits of mask mark the arguments taken over from source.
      public static Content copy$default(Content source, List chapters, List paragraphs, String currentWordId, String currentParagraphId, Set highlightedWordIds, boolean loadingMore, int mask, Object ignored) {
         // Bits 1 to 32 map to the six fields in declaration order. Example: mask 62 keeps
         // everything from source except chapters, which takes the passed value.
         if ((mask & 1) != 0) {
            chapters = source.chapters;
         }

         if ((mask & 2) != 0) {
            paragraphs = source.paragraphs;
         }

         if ((mask & 4) != 0) {
            currentWordId = source.currentWordId;
         }

         if ((mask & 8) != 0) {
            currentParagraphId = source.currentParagraphId;
         }

         if ((mask & 16) != 0) {
            highlightedWordIds = source.highlightedWordIds;
         }

         if ((mask & 32) != 0) {
            loadingMore = source.loadingMore;
         }

         return source.copy(chapters, paragraphs, currentWordId, currentParagraphId, highlightedWordIds, loadingMore);
      }

      /**
       * component1 to component6 return the fields in declaration order, and the Value accessors
       * return the same fields.
       */
      @NotNull
      public final List<MeetingBriefItem> component1() {
         return this.chapters;
      }

      @NotNull
      public final List<MinutesParagraph> component2() {
         return this.paragraphs;
      }

      @Nullable
      public final String component3() {
         return this.currentWordId;
      }

      @Nullable
      public final String component4() {
         return this.currentParagraphId;
      }

      @NotNull
      public final Set<String> component5() {
         return this.highlightedWordIds;
      }

      public final boolean component6() {
         return this.loadingMore;
      }

      /**
       * Applies the constructor's null checks and always returns a new Content.
       */
      @NotNull
      public final Content copy(@NotNull List<MeetingBriefItem> chapters, @NotNull List<MinutesParagraph> paragraphs,
         @Nullable String currentWordId, @Nullable String currentParagraphId, @NotNull Set<String> highlightedWordIds, boolean loadingMore) {
         Intrinsics.checkNotNullParameter(chapters, "chapters");
         Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
         Intrinsics.checkNotNullParameter(highlightedWordIds, "highlightedWordIds");
         Content copied = new Content(chapters, paragraphs, currentWordId, currentParagraphId, highlightedWordIds, loadingMore);
         return copied;
      }

      @NotNull
      public final List<MeetingBriefItem> chaptersValue() {
         return this.chapters;
      }

      @Nullable
      public final String currentParagraphIdValue() {
         return this.currentParagraphId;
      }

      @Nullable
      public final String currentWordIdValue() {
         return this.currentWordId;
      }

      /**
       * Collections compare with their own equals, so lists with equal elements in the same order
       * match; the nullable ids match when both are null.
       */
      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Content)) {
            return false;
         } else {
            Content content = (Content)other;
            if (!Intrinsics.areEqual(this.chapters, content.chapters)) {
               return false;
            } else if (!Intrinsics.areEqual(this.paragraphs, content.paragraphs)) {
               return false;
            } else if (!Intrinsics.areEqual(this.currentWordId, content.currentWordId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.currentParagraphId, content.currentParagraphId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.highlightedWordIds, content.highlightedWordIds)) {
               return false;
            } else {
               return this.loadingMore == content.loadingMore;
            }
         }
      }

      @NotNull
      public final Set<String> highlightedWordIdsValue() {
         return this.highlightedWordIds;
      }

      /**
       * Fields join in the order equals checks them: a null id contributes 0, every step but the
       * last multiplies by 31, and loadingMore adds 1 when true and 0 when false. Example: a
       * running value of 62 after the highlighted set gives 63 with loadingMore set.
       */
      @Override
      public int hashCode() {
         int result = this.chapters.hashCode() * 31;
         int withParagraphs = HashUtils.combine(this.paragraphs, result, 31);
         String wordId = this.currentWordId;
         int withWord = (withParagraphs + (wordId == null ? 0 : wordId.hashCode())) * 31;
         String paragraphId = this.currentParagraphId;
         int withParagraph = (withWord + (paragraphId != null ? paragraphId.hashCode() : 0)) * 31;
         int withHighlights = (this.highlightedWordIds.hashCode() + withParagraph) * 31;
         int loading = this.loadingMore ? 1 : 0;
         return withHighlights + (loading != 0 ? 1 : loading);
      }

      public final boolean isLoadingMoreValue() {
         return this.loadingMore;
      }

      @NotNull
      public final List<MinutesParagraph> paragraphsValue() {
         return this.paragraphs;
      }

      /**
       * Prints every field by name, handing the builder, loadingMore and the closing character to
       * StringBuilders.finish for the final text.
       */
      @NotNull
      @Override
      public String toString() {
         return StringBuilders.finish(new StringBuilder("Content(chapters=").append(this.chapters).append(", paragraphs=").append(this.paragraphs)
            .append(", currentWordId=").append(this.currentWordId).append(", currentParagraphId=").append(this.currentParagraphId)
            .append(", highlightedWordIds=").append(this.highlightedWordIds).append(", loadingMore="), this.loadingMore, ')');
      }
   }

   public static final class Error extends ReaderState {
      @NotNull
      public final ServiceError error;

      /**
       * A null error throws, so error is never null.
       */
      public Error(@NotNull ServiceError error) {
         super(null);
         Intrinsics.checkNotNullParameter(error, "error");
         this.error = error;
      }

      // Bit 1 of mask takes the error over from source.
      public static Error copy$default(Error source, ServiceError error, int mask, Object ignored) {
         // Example: mask 1 copies source's error; mask 0 uses the passed one.
         if ((mask & 1) != 0) {
            error = source.error;
         }

         return source.copy(error);
      }

      @NotNull
      public final ServiceError component1() {
         return this.error;
      }

      @NotNull
      public final Error copy(@NotNull ServiceError error) {
         Intrinsics.checkNotNullParameter(error, "error");
         Error copied = new Error(error);
         return copied;
      }

      @NotNull
      public final ServiceError errorValue() {
         return this.error;
      }

      /**
       * Two Errors are equal when their ServiceErrors are equal, and hashCode returns the
       * ServiceError's own hash, keeping the two consistent.
       */
      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Error)) {
            return false;
         } else {
            Error otherError = (Error)other;
            return Intrinsics.areEqual(this.error, otherError.error);
         }
      }

      @Override
      public int hashCode() {
         return this.error.hashCode();
      }

      @NotNull
      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Error(error=");
         builder.append(this.error);
         builder.append(')');
         return builder.toString();
      }
   }

   public static final class Idle extends ReaderState {
      /**
       * Same rule as Complete: a newly constructed Idle does not equal this instance.
       */
      @NotNull
      public static final Idle INSTANCE = new Idle(null);

      public Idle() {
         super(null);
      }

      public Idle(DefaultConstructorMarker marker) {
         super(marker);
      }
   }

   public static final class Loading extends ReaderState {
      /**
       * A newly constructed Loading does not equal this instance either.
       */
      @NotNull
      public static final Loading INSTANCE = new Loading(null);

      public Loading() {
         super(null);
      }

      public Loading(DefaultConstructorMarker marker) {
         super(marker);
      }
   }
}
