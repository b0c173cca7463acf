/*
 * Runs case-insensitive literal text search over a minutes transcript's paragraphs, in either the
 * original or the translated text, and keeps one SearchResult holding the match list plus a
 * current and a previous index. search rebuilds that result from every paragraph through
 * findMatches, moveToMatch steps the current index, and replaceMatch re-scans one paragraph after
 * an edit and splices its new matches into the list. Switching to a different task uuid or calling
 * clearResult drops the result, so callers must search again afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nMinutesTranscriptSearchService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesTranscriptSearchService.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptSearchService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 _Sequences.kt\nkotlin/sequences/SequencesKt___SequencesKt\n+ 4 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,182:1\n1855#2,2:183\n288#2,2:185\n350#2,7:187\n378#2,7:194\n378#2,7:201\n1295#3:208\n1296#3:211\n215#4,2:209\n*S KotlinDebug\n*F\n+ 1 MinutesTranscriptSearchService.kt\ncom/obtaren/qwnote/saas/detail/transcript/MinutesTranscriptSearchService\n*L\n40#1:183,2\n92#1:185,2\n93#1:187,7\n94#1:194,7\n103#1:201,7\n132#1:208\n132#1:211\n136#1:209,2\n*E\n"})
public final class TranscriptSearchService extends BaseTranscriptService {

   // Null before any search, after a blank query or one with no hits, after a task change, and
   // after clearResult.
   @Nullable
   public SearchResult searchResult;

   public TranscriptSearchService(@NotNull MinutesTextData textData, @NotNull MinutesDetailGateway gateway) {
      super(textData, gateway);
      Intrinsics.checkNotNullParameter(textData, "textData");
      Intrinsics.checkNotNullParameter(gateway, "gateway");
   }

   @Override
   public void setTaskUuid(@NotNull String taskUuid) {
      Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
      // Compared before assigning, so setting the same uuid again keeps the current search result.
      boolean sameTask = Intrinsics.areEqual(currentTaskUuid, taskUuid);
      currentTaskUuid = taskUuid;
      if (!sameTask) {
         this.searchResult = null;
      }
   }

   public final void clearResult() {
      this.searchResult = null;
   }

   @Nullable
   public final SearchResult getResult() {
      return this.searchResult;
   }

   @Nullable
   public final SearchResult moveToMatch(boolean toPrevious) {
      SearchResult result = this.searchResult;
      if (result == null) {
         return null;
      }
      // Returns the result untouched, with previousIndex unchanged, when there are no matches or
      // the index already sits at the end it would move past, e.g. currentIndex 0 with toPrevious
      // true.
      if (result.matches.isEmpty() || toPrevious && result.currentIndex == 0 || !toPrevious && result.currentIndex == result.matches.size() - 1) {
         return result;
      }
      int newIndex = result.currentIndex;
      // previousIndex keeps the position before the move: stepping forward from 2 among 5 matches
      // leaves previousIndex 2 and currentIndex 3.
      result.previousIndex = newIndex;
      if (toPrevious) {
         // The early return above already keeps the index inside 0..size-1, so these clamps only
         // guard that range.
         if (--newIndex < 0) {
            newIndex = 0;
         }
      } else {
         newIndex++;
         int lastIndex = result.matches.size() - 1;
         if (newIndex > lastIndex) {
            newIndex = lastIndex;
         }
      }
      result.currentIndex = newIndex;
      return result;
   }

   @Nullable
   public final SearchResult search(@NotNull String text, boolean isTranslation) {
      Intrinsics.checkNotNullParameter(text, "text");
      // Cleared first so a blank query or a search with no hits leaves null rather than the old
      // result.
      this.searchResult = null;
      if (StringUtils6.isBlank(text)) {
         return null;
      }
      ArrayList newList = new ArrayList<>();
      for (MinutesParagraph paragraph : textData.items) {
         newList.addAll((Collection) this.findMatches(paragraph, text, isTranslation));
      }
      // A result is stored only when at least one paragraph matched, and it starts at match 0.
      if (!newList.isEmpty()) {
         this.searchResult = new SearchResult(newList, 0, 0, 6, null);
      }
      return this.searchResult;
   }

   public final List<SearchMatch> findMatches(MinutesParagraph paragraph, String originalText, boolean isTranslation) {
      CharSequence text;
      if (isTranslation) {
         text = paragraph.translatedText;
      } else {
         text = paragraph.content;
      }
      Map words;
      if (isTranslation) {
         words = paragraph.translatedWords;
      } else {
         words = paragraph.words;
      }
      if (text != null && text.length() != 0) {
         List<SearchMatch> matches = new ArrayList<>();
         // The query is escaped so characters such as '.' or '*' match literally, and IGNORE_CASE
         // lets 'abc' also match 'ABC'.
         kotlin.sequences.Sequence<kotlin.text.MatchResult> sequence = new kotlin.text.Regex(kotlin.text.Regex.Companion.escape(originalText), kotlin.text.RegexOption.IGNORE_CASE).findAll(text, 0);
         Iterator<kotlin.text.MatchResult> iterator = sequence.iterator();
         while (iterator.hasNext()) {
            // offset is where the match starts within the paragraph text.
            int offset = iterator.next().getRange().getFirst();
            // Stays the paragraph start time when the paragraph has no word map or no word starts
            // at or before the match.
            long time = paragraph.startTime;
            if (words != null) {
               // Take the key of the last word that starts at or before the match.
               for (Map.Entry entry : (Set<Map.Entry>) words.entrySet()) {
                  // The early break relies on the map iterating words in increasing index order;
                  // the first word starting after the offset ends the scan.
                  if (((TimedWord) entry.getValue()).index <= offset) {
                     time = ((Number) entry.getKey()).longValue();
                     continue;
                  }
                  break;
               }
            }
            // Each match records the paragraph start time, which later links it back to its
            // paragraph, plus offset, word time and query length.
            matches.add(new SearchMatch(paragraph.startTime, offset, time, originalText.length()));
         }
         return matches;
      }
      // Null or empty text yields an empty list, so that paragraph adds nothing.
      return EmptyList.INSTANCE;
   }

   public final void replaceMatch(@NotNull SearchMatch replacedItem, @NotNull String originalText, @NotNull String replaceText, boolean isTranslation) {
      Intrinsics.checkNotNullParameter(replacedItem, "replacedItem");
      Intrinsics.checkNotNullParameter(originalText, "originalText");
      Intrinsics.checkNotNullParameter(replaceText, "replaceText");
      SearchResult result = this.searchResult;
      if (result != null) {
         // Paragraphs are found by start time, the same key the matches carry; the first paragraph
         // with that start time is used.
         Iterator paragraphIterator = ((Iterable) textData.items).iterator();
         Object found;
         do {
            if (!paragraphIterator.hasNext()) {
               found = null;
               break;
            }
            found = paragraphIterator.next();
         } while (((MinutesParagraph) found).startTime != replacedItem.paragraphStartTime);
         MinutesParagraph paragraph = (MinutesParagraph) found;
         // No paragraph with that start time means there is nothing to update.
         if (paragraph == null) {
            return;
         }

         // First match belonging to the paragraph.
         Iterator<SearchMatch> matchIterator = result.matches.iterator();
         int fallbackIndex = 0;
         int startIndex = 0;
         while (true) {
            if (!matchIterator.hasNext()) {
               startIndex = -1;
               break;
            }
            if (matchIterator.next().paragraphStartTime == paragraph.startTime) {
               break;
            }
            startIndex++;
         }

         // Last match belonging to the paragraph.
         List<SearchMatch> currentMatches = result.matches;
         ListIterator<SearchMatch> endIterator = currentMatches.listIterator(currentMatches.size());
         int endIndex;
         while (true) {
            if (!endIterator.hasPrevious()) {
               endIndex = -1;
               break;
            }
            if (endIterator.previous().paragraphStartTime == paragraph.startTime) {
               // After previous(), nextIndex is the index of the element just returned.
               endIndex = endIterator.nextIndex();
               break;
            }
         }

         List<SearchMatch> newMatches = this.findMatches(paragraph, originalText, isTranslation);
         // search appends matches paragraph by paragraph, and this splice inserts at the old
         // position, so a paragraph's matches stay contiguous; removing startIndex..endIndex and
         // inserting the re-scan there keeps paragraph order, e.g. old matches 3..5 replaced by
         // two new ones at 3 and 4. If the paragraph had no earlier matches, startIndex is -1 and
         // nothing is spliced.
         if (startIndex >= 0 && startIndex <= endIndex) {
            int count = endIndex - startIndex + 1;
            for (int removed = 0; removed < count; removed++) {
               result.matches.remove(startIndex);
            }
            result.matches.addAll(startIndex, (Collection) newMatches);
         }

         // Last match of the paragraph that lies before the end of the replaced text.
         List<SearchMatch> updatedMatches = result.matches;
         ListIterator<SearchMatch> lastIterator = updatedMatches.listIterator(updatedMatches.size());
         int lastIndex;
         while (true) {
            if (!lastIterator.hasPrevious()) {
               lastIndex = -1;
               break;
            }
            SearchMatch match = lastIterator.previous();
            if (match.paragraphStartTime != paragraph.startTime) {
               continue;
            }
            int offset = match.offset;
            int replacedOffset = replacedItem.offset;
            // Accepts a match starting before the replaced offset plus the replacement length:
            // with offset 10 and replacement 'abc', matches starting below 13 qualify.
            if (offset < replaceText.length() + replacedOffset) {
               lastIndex = lastIterator.nextIndex();
               break;
            }
         }

         // When that match is not the list's last, navigation resumes one past it, clamped to the
         // last index: lastIndex 4 among 8 matches gives previousIndex 4 and currentIndex 5, and
         // lastIndex -1 gives currentIndex 0.
         if (lastIndex != result.matches.size() - 1) {
            result.previousIndex = lastIndex;
            lastIndex++;
            int maxIndex = result.matches.size() - 1;
            if (maxIndex >= 0) {
               fallbackIndex = maxIndex;
            }
            result.currentIndex = lastIndex > fallbackIndex ? fallbackIndex : lastIndex;
            return;
         }
         // Reached when the found match is the list's last, or when the list is empty and both
         // values are -1; current becomes that match, or 0 when none, and previousIndex is reset
         // to -1.
         result.currentIndex = lastIndex >= 0 ? lastIndex : fallbackIndex;
         result.previousIndex = -1;
         return;
      }
   }
}
