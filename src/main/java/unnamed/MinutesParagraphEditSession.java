/*
 * Tracks local text edits to transcript paragraphs and turns them into an update request.
 * loadParagraphs keys the originals by start time, and the first real change to one copies it into
 * modifyParagraphs. Each later edit updates that copy's timed words, marks and text from the
 * edit's offset and its old and new lengths. buildUpdateRequest records a snapshot of the copies'
 * text, and commitModifiedParagraphs moves back only the copies that still match it.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesMarkModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesModifyParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesUpdateParagraphRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesWordModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MinutesParagraphEditSession {

   @NonNull
   public final LinkedHashMap<Long, MinutesParagraph> sourceParagraphs;

   /**
    * Edited copies under the same start-time keys; being a TreeMap, the request and the commit
    * walk them in ascending start time.
    */
   @NonNull
   public final TreeMap<Long, MinutesParagraph> modifyParagraphs;

   // Contents of the modified paragraphs at the time the last update request was built
   @Nullable
   public Map<Long, String> snapshot;

   public MinutesParagraphEditSession() {
      this.sourceParagraphs = new LinkedHashMap<>();
      this.modifyParagraphs = new TreeMap<>();
   }

   // Walks the words backwards and stops at the first one that ends before the removed range
   public final void removeWordsInRange(int startIndex, int endIndex, MinutesParagraph paragraph) {
      // The second parameter is a length, not an end offset: removing 3 characters at 5 gives
      // rangeEnd 8, and words starting at 8 or later move left by 3.
      int rangeEnd = startIndex + endIndex;
      TreeMap<Long, TimedWord> words = paragraph.words;
      if (words != null && !words.isEmpty()) {
         // Walking from the last key down relies on later keys sitting later in the text, which is
         // what makes the early return correct.
         Iterator<Map.Entry<Long, TimedWord>> iterator = words.descendingMap().entrySet().iterator();

         while (iterator.hasNext()) {
            TimedWord timedWord = iterator.next().getValue();
            int wordEnd = timedWord.index + timedWord.content.length();
            if (wordEnd <= startIndex) {
               return;
            }

            int wordStart = timedWord.index;
            // For the range 5 to 8: a word at 9 moves to 6; a word spanning 5 to 7 is dropped; a
            // word spanning 6 to 10 keeps its text past 8 and moves to 5; one spanning 3 to 10
            // keeps 3 to 5 plus 8 to 10; one spanning 3 to 7 keeps 3 to 5.
            if (wordStart >= rangeEnd) {
               timedWord.index = wordStart - endIndex;
            } else if (startIndex <= wordStart && wordEnd <= rangeEnd) {
               iterator.remove();
            } else if (startIndex <= wordStart && wordStart < rangeEnd) {
               timedWord.content = timedWord.content.substring(rangeEnd - wordStart);
               timedWord.index = startIndex;
            } else if (rangeEnd < wordEnd) {
               String leftPart = timedWord.content.substring(0, startIndex - wordStart);
               String rightPart = timedWord.content.substring(rangeEnd - timedWord.index);
               timedWord.setContent(leftPart.concat(rightPart));
            } else {
               timedWord.content = timedWord.content.substring(0, startIndex - wordStart);
            }
         }

      }
   }

   public final void insertWords(final CharSequence afterText, int startIndex, int insertLength, MinutesParagraph paragraph) {
      // afterText is the text after the edit, so the new characters are read from it at their
      // final offsets.
      final String newWord = afterText.subSequence(startIndex, startIndex + insertLength).toString();
      if (paragraph.words == null) {
         paragraph.words = new TreeMap<>();
      }
      TreeMap<Long, TimedWord> words = paragraph.words;

      // With no words yet, all the inserted text becomes one word keyed at the paragraph start.
      // Its id is the model uuid, or else the paragraph id, followed by #0. It ends at the model's
      // end time, or the paragraph's when the model has none.
      if (words.isEmpty()) {
         long sentenceId = paragraph.startTime;
         MinutesParagraphModel paragraphModel = paragraph.model;
         Long paragraphId;
         String idPrefix;
         if (paragraphModel != null && (paragraphId = paragraphModel.uuid) != null) {
            idPrefix = String.valueOf(paragraphId);
         } else {
            idPrefix = paragraph.id;
         }

         String subSentenceId = idPrefix + "#0";
         Long modelEndTime = paragraphModel != null ? paragraphModel.endTime : null;
         long wordEndTime = modelEndTime == null ? paragraph.endTime : modelEndTime;

         MinutesSentenceModel sentenceModel = new MinutesSentenceModel();
         sentenceModel.uid = paragraphModel != null ? paragraphModel.uid : null;
         sentenceModel.startTime = sentenceId;
         sentenceModel.endTime = paragraphModel != null ? paragraphModel.endTime : null;
         MinutesWordModel wordModel = new MinutesWordModel();
         wordModel.endTime = paragraphModel != null ? paragraphModel.endTime : null;
         wordModel.wordId = idPrefix + "#0";
         // Kotlin defaults constructor: mask 64 leaves the seventh argument at its default
         words.put(sentenceId, new TimedWord(subSentenceId, sentenceId, wordEndTime, newWord, 0, sentenceModel, null, wordModel, 64, null));
         return;
      }

      // Take words ab at 0 and cd at 2, and insert X at 2. ab ends at 2, so it becomes abX, and cd
      // starts at 2, so it moves to 3. A word that strictly contains the offset gets the text
      // spliced in and keeps its index.
      for (Map.Entry<Long, TimedWord> entry : words.entrySet()) {
         TimedWord timedWord = entry.getValue();
         int wordEnd = timedWord.index + timedWord.content.length();
         if (wordEnd >= startIndex) {
            int wordStart = timedWord.index;
            if (wordStart >= startIndex) {
               // At offset 0, the word that also starts at 0 takes the text at its front and keeps
               // index 0; other words at or after the offset only shift.
               if (startIndex == 0 && wordStart == 0) {
                  timedWord.setContent(newWord + timedWord.content);
               } else {
                  timedWord.index = wordStart + insertLength;
               }
            } else if (wordEnd == startIndex) {
               timedWord.setContent(timedWord.content + newWord);
            } else {
               int splitIndex = startIndex - wordStart;
               String leftPart = timedWord.content.substring(0, splitIndex);
               String rightPart = timedWord.content.substring(splitIndex);
               timedWord.setContent(leftPart + newWord + rightPart);
            }
         }
      }
   }

   /**
    * For a mark at 2 with length 3, inserting 2 characters at 2 moves it to 4; inserting at 4
    * grows it to length 5; inserting at 5 leaves it unchanged.
    */
   public final void shiftMarksOnInsert(int startIndex, int insertLength, MinutesParagraph paragraph) {
      List<ParagraphMark> marks = paragraph.marks;
      if (marks != null && !marks.isEmpty()) {
         for (ParagraphMark mark : marks) {
            if (mark.index >= startIndex) {
               mark.index = mark.index + insertLength;
            } else if (startIndex < mark.index + mark.length) {
               mark.length = mark.length + insertLength;
            }
         }

      }
   }

   // Walks the marks backwards and stops at the first one that ends before the removed range
   public final void removeMarksInRange(int startIndex, int endIndex, MinutesParagraph paragraph) {
      // As in removeWordsInRange, the second parameter is a length, and the early return assumes
      // marks are ordered by index. For the range 5 to 8, a mark spanning 3 to 10 shrinks to
      // length 4, and one spanning 6 to 10 becomes index 5 with length 2.
      int rangeEnd = startIndex + endIndex;
      List<ParagraphMark> marks = paragraph.marks;
      if (marks != null && !marks.isEmpty()) {
         ListIterator<ParagraphMark> iterator = marks.listIterator(marks.size());

         while (iterator.hasPrevious()) {
            ParagraphMark mark = iterator.previous();
            int markEnd = mark.index + mark.length;
            if (markEnd <= startIndex) {
               return;
            }

            int markStart = mark.index;
            if (markStart >= rangeEnd) {
               mark.index = markStart - endIndex;
            } else if (startIndex <= markStart && markEnd <= rangeEnd) {
               iterator.remove();
            } else if (startIndex <= markStart && markStart < rangeEnd) {
               mark.length = mark.length - (rangeEnd - markStart);
               mark.index = startIndex;
            } else if (rangeEnd < markEnd) {
               mark.length = mark.length - endIndex;
            } else {
               mark.length = startIndex - markStart;
            }
         }
      }
   }

   /**
    * Reads the text from the copy if there is one, otherwise from the original, and returns false
    * for an unknown id or an out-of-range span. For hello with start 1, length 3 and replacement
    * EY, it forwards hEYo as an edit of (1, 3, 2). It returns true even when nothing ends up
    * stored.
    */
   public final boolean replaceText(long paragraphId, int startIndex, int length, @NonNull String replacement) {
      MinutesParagraph paragraph = this.modifyParagraphs.get(paragraphId);
      if (paragraph == null) {
         paragraph = this.sourceParagraphs.get(paragraphId);
         if (paragraph == null) {
            return false;
         }
      }

      String currentContent = paragraph.content;
      int endIndex = startIndex + length;
      if (startIndex >= 0 && endIndex <= currentContent.length() && startIndex <= endIndex) {
         String leftPart = currentContent.substring(0, startIndex);
         String rightPart = currentContent.substring(endIndex);
         this.onTextChanged(paragraphId, leftPart + replacement + rightPart, startIndex, length, replacement.length());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Paragraphs sharing a start time keep only the last one, placed where the first one was.
    */
   public final void loadParagraphs(@NonNull List<MinutesParagraph> paragraphs) {
      this.sourceParagraphs.clear();
      this.modifyParagraphs.clear();
      this.snapshot = null;

      for (MinutesParagraph para : paragraphs) {
         this.sourceParagraphs.put(para.startTime, para);
      }

   }

   public final void onTextChanged(long paragraphId, @NonNull CharSequence afterText, int startIndex, int length, int lengthAfter) {
      // An unknown id, or text equal to the original, returns without creating a copy, so only a
      // real change opens an edit.
      if (!this.modifyParagraphs.containsKey(paragraphId)) {
         MinutesParagraph source = this.sourceParagraphs.get(paragraphId);
         if (source == null || Objects.equals(source.content, afterText.toString())) {
            return;
         }

         this.modifyParagraphs.put(paragraphId, source.copy());
      }

      MinutesParagraph paragraph = this.modifyParagraphs.get(paragraphId);
      if (paragraph != null) {
         // Text equal to the copy's own is ignored, but a copy edited back to the original text
         // stays in modifyParagraphs.
         if (Objects.equals(paragraph.content, afterText.toString())) {
            return;
         }

         // Words and marks are adjusted before the content changes, while their indices still
         // refer to the old text.
         this.updateWords(paragraph, afterText, startIndex, length, lengthAfter);
         this.updateMarks(paragraph, startIndex, length, lengthAfter);
         paragraph.setContent(afterText.toString());
         StringBuilder contentFromWords = new StringBuilder();
         TreeMap<Long, TimedWord> words = paragraph.words;
         if (words != null) {
            Collection<TimedWord> values = words.values();
            if (values != null) {
               for (TimedWord word : values) {
                  contentFromWords.append(word.content);
               }
            }
         }

         // The joined word texts overwrite content whenever the two differ, so the word map
         // decides the stored text.
         if (!Objects.equals(paragraph.content, contentFromWords.toString())) {
            paragraph.content = contentFromWords.toString();
         }

      }
   }

   public final void updateWords(MinutesParagraph paragraph, CharSequence afterText, int startIndex, int length, int lengthAfter) {
      // Choose by the two lengths: insert, delete, or replace as a delete then an insert at the
      // same offset; when both lengths are 0, nothing changes.
      if (length == 0 && lengthAfter > 0) {
         this.insertWords(afterText, startIndex, lengthAfter, paragraph);
      } else if (length > 0 && lengthAfter == 0) {
         this.removeWordsInRange(startIndex, length, paragraph);
      } else if (length > 0 && lengthAfter > 0) {
         this.removeWordsInRange(startIndex, length, paragraph);
         this.insertWords(afterText, startIndex, lengthAfter, paragraph);
      }

   }

   public final void updateMarks(MinutesParagraph paragraph, int startIndex, int length, int lengthAfter) {
      List<ParagraphMark> marks = paragraph.marks;
      if (marks != null && !marks.isEmpty()) {
         if (length == 0 && lengthAfter > 0) {
            this.shiftMarksOnInsert(startIndex, lengthAfter, paragraph);
         } else if (length > 0 && lengthAfter == 0) {
            this.removeMarksInRange(startIndex, length, paragraph);
         } else if (length > 0 && lengthAfter > 0) {
            this.removeMarksInRange(startIndex, length, paragraph);
            this.shiftMarksOnInsert(startIndex, lengthAfter, paragraph);
         }

      }
   }

   @NonNull
   public final List<MinutesParagraph> getSortedParagraphs() {
      Collection<MinutesParagraph> paragraphs = this.sourceParagraphs.values();
      List<MinutesParagraph> merged = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paragraphs, 10));

      for (MinutesParagraph it : paragraphs) {
         MinutesParagraph modified = this.modifyParagraphs.get(it.startTime);
         if (modified != null) {
            it = modified;
         }

         merged.add(it);
      }

      return CollectionsKt.sortedWith(merged, new ParagraphComparator<>());
   }

   public final boolean hasModifiedParagraphs() {
      return !this.modifyParagraphs.isEmpty();
   }

   @Nullable
   public final MinutesUpdateParagraphRequestModel buildUpdateRequest(@NonNull String taskUuid) {
      if (this.modifyParagraphs.isEmpty()) {
         return null;
      } else {
         Map<Long, String> contents = new LinkedHashMap<>(MapsKt.mapCapacity(this.modifyParagraphs.size()));
         for (Map.Entry<Long, MinutesParagraph> entry : this.modifyParagraphs.entrySet()) {
            contents.put(entry.getKey(), entry.getValue().content);
         }

         this.snapshot = contents;
         MinutesUpdateParagraphRequestModel request = new MinutesUpdateParagraphRequestModel();
         request.taskUuid = taskUuid;
         request.modifyParagraphs = new ArrayList<>();

         for (MinutesParagraph paragraph : this.modifyParagraphs.values()) {
            MinutesParagraphModel source = paragraph.model;
            if (source != null) {
               MinutesModifyParagraphModel modifyModel = new MinutesModifyParagraphModel();
               modifyModel.paragraphId = source.uuid != null ? String.valueOf(source.uuid) : null;
               modifyModel.uid = source.uid;
               modifyModel.nickName = source.nickName;
               modifyModel.startTime = source.startTime;
               modifyModel.endTime = source.endTime;
               modifyModel.paragraph = paragraph.content;
               modifyModel.speakerId = source.speakerId;
               modifyModel.subSpeakerUid = source.subSpeakerUid;
               modifyModel.subSpeakerNickname = source.subSpeakerNickname;
               modifyModel.subSpeakerId = source.subSpeakerId;
               modifyModel.content = this.buildSentences(paragraph);
               modifyModel.mark = this.buildMarkModels(paragraph);
               request.modifyParagraphs.add(modifyModel);
            }
         }

         return request;
      }
   }

   // Groups consecutive words that share a sentence start time into one sentence
   public final List<MinutesSentenceModel> buildSentences(MinutesParagraph paragraph) {
      List<MinutesSentenceModel> sentences = new ArrayList<>();
      MinutesSentenceModel currentSentence = null;
      Map<Long, TimedWord> words = paragraph.words;
      if (words != null) {
         for (Map.Entry<Long, TimedWord> wordEntry : words.entrySet()) {
            TimedWord timedWord = wordEntry.getValue();
            MinutesWordModel wordModel = new MinutesWordModel();
            wordModel.word = timedWord.content;
            wordModel.startTime = timedWord.startTime;
            MinutesWordModel sourceWord = timedWord.word;
            wordModel.endTime = sourceWord != null ? sourceWord.endTime : null;
            wordModel.wordId = sourceWord != null ? sourceWord.wordId : null;
            // A word joins the open sentence only when the two sentence start times are equal:
            // words a and b at 100 and c at 200 give ab and c. Words with no sentence model
            // compare as null and join each other.
            MinutesSentenceModel currentSent = currentSentence;
            if (currentSent != null) {
               MinutesSentenceModel wordSentence = timedWord.sentence;
               if (Objects.equals(currentSent.startTime, wordSentence != null ? wordSentence.startTime : null)) {
                  String sentence = currentSent.sentence;
                  if (sentence == null) {
                     sentence = "";
                  }
                  currentSent.sentence = new StringBuilder().append(sentence).append(timedWord.content).toString();
                  currentSent.words.add(wordModel);
                  continue;
               }
            }

            MinutesSentenceModel newSentence = new MinutesSentenceModel();
            MinutesSentenceModel sentenceModel = timedWord.sentence;
            newSentence.uid = sentenceModel != null ? sentenceModel.uid : null;
            newSentence.startTime = sentenceModel != null ? sentenceModel.startTime : null;
            newSentence.endTime = sentenceModel != null ? sentenceModel.endTime : null;
            newSentence.sentence = timedWord.content;
            newSentence.words = CollectionsKt.mutableListOf(wordModel);
            currentSentence = newSentence;
            sentences.add(newSentence);
         }
      }

      return sentences;
   }

   /**
    * Returns null, not an empty list, when there are no marks.
    */
   public final List<MinutesMarkModel> buildMarkModels(MinutesParagraph paragraph) {
      List<ParagraphMark> marks = paragraph.marks;
      if (marks != null && !marks.isEmpty()) {
         ArrayList<MinutesMarkModel> markModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(marks, 10));
         for (ParagraphMark mark : marks) {
            MinutesMarkModel markModel = new MinutesMarkModel();
            markModel.startTime = mark.startTime;
            markModel.endTime = mark.endTime;
            markModel.index = mark.index;
            markModel.length = mark.length;
            markModel.wordId = mark.wordId;
            markModel.type = mark.type;
            markModels.add(markModel);
         }
         return markModels;
      }
      return null;
   }

   public final boolean isModified(long paragraphStartTime) {
      return this.modifyParagraphs.containsKey(paragraphStartTime);
   }

   // Takes the server state into the source paragraphs and commits the edits that did not change
   // since the last update request was built
   @NonNull
   public final List<Long> commitModifiedParagraphs(@Nullable List<MinutesParagraphModel> modifiedMinutes) {
      // A null list counts as empty. Server data replaces an original only when that paragraph is
      // loaded and not being edited, and the old original's translated fields are carried over
      // onto the new one.
      for (MinutesParagraphModel backendModel : modifiedMinutes == null ? Collections.<MinutesParagraphModel>emptyList() : modifiedMinutes) {
         Long startTime = backendModel.startTime;
         if (startTime != null && this.sourceParagraphs.containsKey(startTime) && !this.modifyParagraphs.containsKey(startTime)) {
            MinutesParagraph pre = this.sourceParagraphs.get(startTime);
            MinutesParagraph updated = MinutesParagraph.FACTORY.fromModel(backendModel);
            updated.translatedText = pre != null ? pre.translatedText : null;
            updated.translatedWords = pre != null ? pre.translatedWords : null;
            updated.translatedMarks = pre != null ? pre.translatedMarks : null;
            this.sourceParagraphs.put(startTime, updated);
         }
      }

      // The snapshot is used up here. Without one, every copy is committed. With one, a copy
      // recorded as abc and since edited to abcd stays pending.
      Map<Long, String> currentSnapshot = this.snapshot;
      this.snapshot = null;
      List<Long> committed = new ArrayList<>();
      Iterator<Map.Entry<Long, MinutesParagraph>> iterator = this.modifyParagraphs.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<Long, MinutesParagraph> entry = iterator.next();
         if (currentSnapshot == null || Objects.equals(currentSnapshot.get(entry.getKey()), entry.getValue().content)) {
            committed.add(entry.getKey());
            this.sourceParagraphs.put(entry.getKey(), entry.getValue());
            iterator.remove();
         }
      }

      return committed;
   }

   public final int getModifiedCount() {
      return this.modifyParagraphs.size();
   }

   /**
    * Drops pending edits and the snapshot but keeps the originals.
    */
   public final void clear() {
      this.modifyParagraphs.clear();
      this.snapshot = null;
   }
}
