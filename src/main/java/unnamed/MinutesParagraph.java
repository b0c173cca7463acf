/*
 * Holds one transcript paragraph: its id, time span, speaker name, text, a word map keyed by start
 * time, marks, and an optional translation made of text, words and marks. The nested Factory
 * builds it from a MinutesParagraphModel. fromModel resolves the times, id, marks and speaker
 * name, and calls buildWords to flatten the sentences into the word map and the paragraph text.
 * fromModelAsTranslation runs the same steps into a ParagraphView, which applyTranslation copies
 * into the translated fields; toTranslation turns those fields back into a ParagraphView. All
 * fields except id, times and model are mutable and are changed with no locking.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesMarkModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSpeakerDisplayModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesVoicePrintSpeakerModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesWordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesDetailModels.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailModels.kt\ncom/obtaren/qwnote/paas/detail/model/MinutesParagraph\n+ 2 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,539:1\n215#2,2:540\n215#2,2:545\n1620#3,3:542\n1620#3,3:547\n1620#3,3:550\n*S KotlinDebug\n*F\n+ 1 MinutesDetailModels.kt\ncom/obtaren/qwnote/paas/detail/model/MinutesParagraph\n*L\n245#1:540,2\n251#1:545,2\n248#1:542,3\n254#1:547,3\n286#1:550,3\n*E\n")
public final class MinutesParagraph {

    /**
     * Shared stateless builder; both model conversions go through it.
     */
    @NotNull
    public static final Factory FACTORY = new Factory(null);

    /**
     * In fromModel this is the model's uuid as a string, else its index, else the resolved start
     * time as a string.
     */
    @NotNull
    public final String id;
    public final long startTime;
    /**
     * fromModel falls back to startTime when no end time can be found, so a paragraph with no end
     * times has a zero-length span.
     */
    public final long endTime;

    @NotNull
    public String speakerName;

    @NotNull
    public String content;

    /**
     * Keys are word start times made strictly increasing by buildWords; each TimedWord also
     * records its character offset into content.
     */
    @Nullable
    public TreeMap<Long, TimedWord> words;

    /**
     * fromModel keeps only marks whose source has both an index and a length.
     */
    @Nullable
    public List<ParagraphMark> marks;
    /**
     * Source model; copy() shares this reference instead of duplicating it.
     */
    @Nullable
    public final MinutesParagraphModel model;

    /**
     * The three translated fields stay null until applyTranslation or a setter fills them, and
     * clearTranslation resets all three together.
     */
    @Nullable
    public String translatedText;

    @Nullable
    public TreeMap<Long, TimedWord> translatedWords;

    @Nullable
    public List<ParagraphMark> translatedMarks;

    /**
     * The three ids and texts are checked by Intrinsics.checkNotNullParameter. The collections, model and translation may be
     * null. Nothing here checks that startTime is not after endTime.
     */
    public MinutesParagraph(@NotNull String paragraphId, long startTime, long endTime, @NotNull String speakerName, @NotNull String content, @Nullable TreeMap<Long, TimedWord> words, @Nullable List<ParagraphMark> marks, @Nullable MinutesParagraphModel model, @Nullable String translatedText, @Nullable TreeMap<Long, TimedWord> translatedWords, @Nullable List<ParagraphMark> translatedMarks) {
        Intrinsics.checkNotNullParameter(paragraphId, "paragraphId");
        Intrinsics.checkNotNullParameter(speakerName, "speakerName");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = paragraphId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speakerName = speakerName;
        this.content = content;
        this.words = words;
        this.marks = marks;
        this.model = model;
        this.translatedText = translatedText;
        this.translatedWords = translatedWords;
        this.translatedMarks = translatedMarks;
    }

    // Default-argument constructor: each set bit in the mask leaves that parameter null.
    public MinutesParagraph(String paragraphId, long startTime, long endTime, String speakerName, String content, TreeMap words, List marks, MinutesParagraphModel model, String translatedText, TreeMap translatedWords, List translatedMarks, int mask, DefaultConstructorMarker marker) {
        this(paragraphId, startTime, endTime, speakerName, content, words, (mask & 64) != 0 ? null : marks, (mask & 128) != 0 ? null : model, (mask & 256) != 0 ? null : translatedText, (mask & 512) != 0 ? null : translatedWords, (mask & 1024) != 0 ? null : translatedMarks);
    }

    /**
     * Stores the view's own map and list objects, not copies, so later changes to them show
     * through here; a null in the view overwrites any existing value.
     */
    public final void applyTranslation(@NotNull ParagraphView paragraphView) {
        Intrinsics.checkNotNullParameter(paragraphView, "translation");
        this.translatedText = paragraphView.translatedText;
        this.translatedWords = paragraphView.translatedWords;
        this.translatedMarks = paragraphView.translatedMarks;
    }

    /**
     * After this call toTranslation returns null until a translated field is set again.
     */
    public final void clearTranslation() {
        this.translatedText = null;
        this.translatedWords = null;
        this.translatedMarks = null;
    }

    /**
     * Deep-copies the four collections by calling copy() on every TimedWord and ParagraphMark;
     * strings and the source model are shared, and a null collection stays null.
     */
    @NotNull
    public final MinutesParagraph copy() {
        TreeMap<Long, TimedWord> clonedWords;
        TreeMap<Long, TimedWord> treemap = this.words;
        if (treemap != null) {
            TreeMap<Long, TimedWord> treemap2 = new TreeMap<>();
            for (Map.Entry<Long, TimedWord> entry : treemap.entrySet()) {
                treemap2.put(Long.valueOf(entry.getKey().longValue()), entry.getValue().copy());
            }
            clonedWords = treemap2;
        } else {
            clonedWords = null;
        }
        List<ParagraphMark> list = this.marks;
        List<ParagraphMark> clonedMarks = null;
        if (list != null) {
            clonedMarks = new ArrayList<>();
            for (ParagraphMark mark : list) {
                clonedMarks.add(mark.copy());
            }
        }
        TreeMap<Long, TimedWord> treemap3 = this.translatedWords;
        TreeMap<Long, TimedWord> clonedTranslatedWords = null;
        if (treemap3 != null) {
            TreeMap<Long, TimedWord> treemap4 = new TreeMap<>();
            for (Map.Entry<Long, TimedWord> entry2 : treemap3.entrySet()) {
                treemap4.put(Long.valueOf(entry2.getKey().longValue()), entry2.getValue().copy());
            }
            clonedTranslatedWords = treemap4;
        }
        List<ParagraphMark> list2 = this.translatedMarks;
        List<ParagraphMark> clonedTranslatedMarks = null;
        if (list2 != null) {
            clonedTranslatedMarks = new ArrayList<>();
            for (ParagraphMark mark : list2) {
                clonedTranslatedMarks.add(mark.copy());
            }
        }
        // The copy has the same id as this paragraph, so code that looks paragraphs up by id
        // cannot tell the two apart.
        return new MinutesParagraph(this.id, this.startTime, this.endTime, this.speakerName, this.content, clonedWords, clonedMarks, this.model, this.translatedText, clonedTranslatedWords, clonedTranslatedMarks);
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final List<ParagraphMark> getMarks() {
        return this.marks;
    }

    @Nullable
    public final MinutesParagraphModel getModel() {
        return this.model;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getSpeakerName() {
        return this.speakerName;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getTranslatedText() {
        return this.translatedText;
    }

    @Nullable
    public final List<ParagraphMark> getTranslatedMarks() {
        return this.translatedMarks;
    }

    @Nullable
    public final TreeMap<Long, TimedWord> getTranslatedWords() {
        return this.translatedWords;
    }

    @Nullable
    public final TreeMap<Long, TimedWord> getWords() {
        return this.words;
    }

    /**
     * Changing content does not touch the word map, whose offsets were taken from the text built
     * by buildWords.
     */
    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setMarks(@Nullable List<ParagraphMark> marks) {
        this.marks = marks;
    }

    public final void setSpeakerName(@NotNull String speakerName) {
        Intrinsics.checkNotNullParameter(speakerName, "<set-?>");
        this.speakerName = speakerName;
    }

    public final void setTranslatedText(@Nullable String translatedText) {
        this.translatedText = translatedText;
    }

    public final void setTranslatedMarks(@Nullable List<ParagraphMark> list) {
        this.translatedMarks = list;
    }

    public final void setTranslatedWords(@Nullable TreeMap<Long, TimedWord> treemap) {
        this.translatedWords = treemap;
    }

    /**
     * A replacement map is used as it is; content is not rebuilt from it.
     */
    public final void setWords(@Nullable TreeMap<Long, TimedWord> treemap) {
        this.words = treemap;
    }

    /**
     * Returns null only when all three translated fields are null; otherwise the view uses this
     * paragraph's startTime and gets its own copies of the words and marks.
     */
    @Nullable
    public final ParagraphView toTranslation() {
        if (this.translatedText != null || this.translatedWords != null || this.translatedMarks != null) {
            long start = this.startTime;
            // A view built from words or marks alone gets "" as its text.
            String text = this.translatedText;
            // Marks are copied element by element just below; the word map goes through
            // MinutesDetailModelsKt.copyTreeMap.
            TreeMap<Long, TimedWord> copiedWords = MinutesDetailModelsKt.copyTreeMap(this.translatedWords);
            List<ParagraphMark> clonedMarks = null;
            List<ParagraphMark> marksToCopy = this.translatedMarks;
            if (marksToCopy != null) {
                clonedMarks = new ArrayList<>();
                for (ParagraphMark mark : marksToCopy) {
                    clonedMarks.add(mark.copy());
                }
            }
            // 240 marks the trailing four parameters as defaulted.
            return new ParagraphView(start, text == null ? "" : text, copiedWords, clonedMarks, null, 0L, null, null, 240, null);
        }
        return null;
    }

    /**
     * Stateless; fromModel and fromModelAsTranslation repeat the same end-time, id, mark and
     * speaker rules, so a change to one usually belongs in both.
     */
    @SourceDebugExtension("SMAP\nMinutesDetailModels.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailModels.kt\ncom/obtaren/qwnote/paas/detail/model/MinutesParagraph$Companion\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,539:1\n766#2:540\n857#2,2:541\n1620#2,3:543\n766#2:547\n857#2,2:548\n1620#2,3:550\n1864#2,2:553\n1864#2,3:555\n1866#2:558\n1#3:546\n*S KotlinDebug\n*F\n+ 1 MinutesDetailModels.kt\ncom/obtaren/qwnote/paas/detail/model/MinutesParagraph$Companion\n*L\n322#1:540\n322#1:541,2\n323#1:543,3\n365#1:547\n365#1:548,2\n366#1:550,3\n406#1:553,2\n407#1:555,3\n406#1:558\n*E\n")
    public static final class Factory {
        public Factory() {
        }

        /**
         * Called with null by the FACTORY initializer.
         */
        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Walks sentences and their words in order, skips empty words, and joins the rest with no
         * separator into the paragraph text; each TimedWord records the text length before its own
         * word, which is its character offset. The result pairs that text with the word map. If no
         * word has text, model.paragraph becomes a single word instead.
         */
        public final Pair<String, TreeMap<Long, TimedWord>> buildWords(MinutesParagraphModel model, String paragraphId, long fallbackStart, long fallbackEnd) {
            TreeMap<Long, TimedWord> words = new TreeMap<>();
            StringBuilder text = new StringBuilder();
            List sentences = model.content;
            if (sentences == null) {
                sentences = EmptyList.INSTANCE;
            }
            // Starts at 0, so the first word's key is at least 1: a word whose resolved start is 0
            // is stored under key 1.
            long lastAssignedStart = 0L;
            int sentenceIndex = 0;
            for (Object sentenceItem : sentences) {
                // The index goes negative only after int overflow, and then this throws instead of
                // producing wrong generated ids.
                if (sentenceIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                MinutesSentenceModel sentence = (MinutesSentenceModel) sentenceItem;
                List wordModels = sentence.words;
                if (wordModels == null) {
                    wordModels = EmptyList.INSTANCE;
                }
                int wordIndex = 0;
                for (Object wordItem : wordModels) {
                    if (wordIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    MinutesWordModel wordModel = (MinutesWordModel) wordItem;
                    String word = wordModel.word;
                    if (word == null) {
                        word = "";
                    }
                    if (word.length() != 0) {
                        Long startTime = wordModel.startTime;
                        if (startTime == null) {
                            startTime = sentence.startTime;
                        }
                        // Start order is word, then sentence, then fallbackStart plus the current
                        // text length; with fallbackStart 5000 and 12 characters already built the
                        // word starts at 5012.
                        long wordStart = startTime == null ? fallbackStart + text.length() : startTime.longValue();
                        // Keys must stay unique and increasing.
                        if (wordStart <= lastAssignedStart) {
                            // Example: resolved starts 1000, 1000 and 900 become keys 1000, 1001
                            // and 1002, so no word replaces an earlier one in the map.
                            wordStart = lastAssignedStart + 1;
                        }
                        Long endTime = wordModel.endTime;
                        if (endTime == null) {
                            endTime = sentence.endTime;
                        }
                        // End order is word, then sentence, then fallbackEnd; the end is not moved
                        // when the start was bumped.
                        long wordEnd = endTime == null ? fallbackEnd : endTime.longValue();
                        String wordId = wordModel.wordId;
                        if (wordId == null || StringsKt.isBlank(wordId)) {
                            // Example: paragraph id 42, sentence 1, word 3 gives "42-word-1-3".
                            // Empty words still advance wordIndex, so the indices match positions
                            // in the source lists.
                            wordId = paragraphId + "-word-" + sentenceIndex + "-" + wordIndex;
                        }
                        // findWordStart gets the bumped start, so the sub-sentence is looked up
                        // with the key and not with the model's raw time.
                        words.put(Long.valueOf(wordStart), new TimedWord(wordId, wordStart, wordEnd, word, text.length(), sentence, findWordStart(wordStart, sentence), wordModel));
                        text.append(word);
                        lastAssignedStart = wordStart;
                    }
                    wordIndex++;
                }
                sentenceIndex++;
            }
            String paragraphText;
            if (text.length() > 0) {
                paragraphText = text.toString();
            } else {
                // Reached only when no word had text; if model.paragraph is null or empty too, the
                // text is "" and the map stays empty.
                paragraphText = model.paragraph;
                if (paragraphText == null) {
                    paragraphText = "";
                }
                if (paragraphText.length() > 0) {
                    // No timed words: the whole paragraph becomes a single word.
                    Long modelStart = model.startTime;
                    // The map is still empty here, so the key cannot collide; the end is always
                    // fallbackEnd.
                    long paragraphStart = modelStart == null ? fallbackStart : modelStart.longValue();
                    // The synthetic sentence and word take the paragraph's uid and times, so this
                    // single word carries source models like the words built in the loop.
                    MinutesSentenceModel sentenceModel = new MinutesSentenceModel();
                    sentenceModel.uid = model.uid;
                    sentenceModel.startTime = model.startTime;
                    sentenceModel.endTime = model.endTime;
                    MinutesWordModel wordModel = new MinutesWordModel();
                    wordModel.startTime = model.startTime;
                    wordModel.endTime = model.endTime;
                    wordModel.wordId = model.uuid + "#0";
                    words.put(Long.valueOf(paragraphStart), new TimedWord(paragraphId + "#0", paragraphStart, fallbackEnd, paragraphText, 0, sentenceModel, null, wordModel, 64, null));
                }
            }
            Intrinsics.checkNotNullExpressionValue(paragraphText, "if (builder.isNotEmpty()\u2026   fallback\n            }");
            return new Pair<>(paragraphText, words);
        }

        /**
         * Returns the start of the first sub-sentence whose range [start, stop) contains time;
         * entries missing either bound are skipped. Example: with ranges [0,500) and [500,900),
         * time 500 gives 500 and time 900 gives null.
         */
        public final Long findWordStart(long time, MinutesSentenceModel sentence) {
            List list = sentence.subSentences;
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            for (Object element : list) {
                MinutesWordModel subWord = (MinutesWordModel) element;
                Long l = subWord.startTime;
                Long l2 = subWord.endTime;
                if (l != null && l2 != null) {
                    long start = l.longValue();
                    long stop = l2.longValue();
                    if (time >= start && time < stop) {
                        return l;
                    }
                }
            }
            return null;
        }

        /**
         * Builds a paragraph with no translation. The start comes from the model, then the first
         * sentence, then that sentence's first word, else 0. The end comes from the model, then
         * the last sentence, then its last word, else the start. Both are passed to buildWords as
         * fallbacks.
         */
        @NotNull
        public final MinutesParagraph fromModel(@NotNull MinutesParagraphModel model) {
            Intrinsics.checkNotNullParameter(model, "model");
            Long startTime = model.startTime;
            if (startTime == null) {
                List<MinutesSentenceModel> content = model.content;
                // Only the first sentence and its first word are tried; later sentences are not
                // searched for a start time.
                MinutesSentenceModel sentenceModel = content != null ? CollectionsKt.firstOrNull(content) : null;
                startTime = sentenceModel != null ? sentenceModel.startTime : null;
                if (startTime == null) {
                    List<MinutesWordModel> sentenceWords = sentenceModel != null ? sentenceModel.words : null;
                    MinutesWordModel firstOrNull = sentenceWords != null ? CollectionsKt.firstOrNull(sentenceWords) : null;
                    startTime = firstOrNull != null ? firstOrNull.startTime : null;
                }
            }
            long startValue = startTime == null ? 0L : startTime.longValue();
            Long endTime = model.endTime;
            if (endTime == null) {
                List<MinutesSentenceModel> content = model.content;
                MinutesSentenceModel sentenceModel3 = content != null ? CollectionsKt.lastOrNull(content) : null;
                endTime = sentenceModel3 != null ? sentenceModel3.endTime : null;
                if (endTime == null) {
                    List<MinutesWordModel> sentenceWords = sentenceModel3 != null ? sentenceModel3.words : null;
                    MinutesWordModel lastOrNull = sentenceWords != null ? CollectionsKt.lastOrNull(sentenceWords) : null;
                    endTime = lastOrNull != null ? lastOrNull.endTime : null;
                }
            }
            long endValue = endTime == null ? startValue : endTime.longValue();
            Long l3 = model.uuid;
            // Example: uuid null and index 3 give id "3"; with both null and start 1500 the id is
            // "1500".
            String paragraphIdBase = l3 != null ? String.valueOf(l3) : model.index != null ? String.valueOf(model.index) : String.valueOf(startValue);
            Pair<String, TreeMap<Long, TimedWord>> words = buildWords(model, paragraphIdBase, startValue, endValue);
            String paragraphText = words.getFirst();
            TreeMap<Long, TimedWord> paragraphWords = words.getSecond();
            // Marks are converted in their source order; those without an index or a length are
            // dropped.
            List markModels = model.mark;
            if (markModels == null) {
                markModels = EmptyList.INSTANCE;
            }
            ArrayList<MinutesMarkModel> validMarks = new ArrayList<>();
            for (Object element : markModels) {
                MinutesMarkModel it = (MinutesMarkModel) element;
                if (it.index != null && it.length != null) {
                    validMarks.add(it);
                }
            }
            ArrayList<ParagraphMark> paragraphMarks = new ArrayList<>();
            for (MinutesMarkModel mark : validMarks) {
                paragraphMarks.add(new ParagraphMark(mark.index == null ? 0 : mark.index.intValue(), mark.length == null ? 0 : mark.length.intValue(), mark.startTime, mark.endTime, mark.wordId, mark.type, mark.noteId));
            }
            // Speaker name: display name, then voice-print nick, then sub-speaker nickname, then plain nickname.
            String speakerName = null;
            MinutesSpeakerDisplayModel displayModel = model.speakerDisplayModel;
            // The first three sources are skipped when null or when StringsKt.isBlank holds for
            // them. The plain nickName is taken as it is, with null becoming "".
            if (displayModel != null && displayModel.nickName != null && !StringsKt.isBlank(displayModel.nickName)) {
                speakerName = displayModel.nickName;
            }
            if (speakerName == null) {
                MinutesVoicePrintSpeakerModel voicePrintModel = model.voicePrintSpeakerModel;
                if (voicePrintModel != null && voicePrintModel.nick != null && !StringsKt.isBlank(voicePrintModel.nick)) {
                    speakerName = voicePrintModel.nick;
                }
            }
            if (speakerName == null) {
                String subSpeakerNickname = model.subSpeakerNickname;
                if (subSpeakerNickname != null && !StringsKt.isBlank(subSpeakerNickname)) {
                    speakerName = subSpeakerNickname;
                }
            }
            if (speakerName == null) {
                speakerName = model.nickName;
                if (speakerName == null) {
                    speakerName = "";
                }
            }
            // 1792 leaves the translation parameters null.
            return new MinutesParagraph(paragraphIdBase, startValue, endValue, speakerName, paragraphText, paragraphWords, paragraphMarks, model, null, null, null, 1792, null);
        }

        /**
         * Builds a ParagraphView with the same end-time, id, word, mark and speaker rules as
         * fromModel, but without a fallback for the start time.
         */
        @Nullable
        public final ParagraphView fromModelAsTranslation(@NotNull MinutesParagraphModel modelAsTranslation) {
            Intrinsics.checkNotNullParameter(modelAsTranslation, "model");
            Long startTime = modelAsTranslation.startTime;
            if (startTime == null) {
                // Unlike fromModel, a missing paragraph start time means no translation at all,
                // even if the sentences or words carry times.
                return null;
            }
            long startValue = startTime.longValue();
            Long endTime = modelAsTranslation.endTime;
            if (endTime == null) {
                List<MinutesSentenceModel> content = modelAsTranslation.content;
                MinutesSentenceModel sentenceModel = content != null ? CollectionsKt.lastOrNull(content) : null;
                endTime = sentenceModel != null ? sentenceModel.endTime : null;
                if (endTime == null) {
                    List<MinutesWordModel> sentenceWords = sentenceModel != null ? sentenceModel.words : null;
                    MinutesWordModel lastOrNull = sentenceWords != null ? CollectionsKt.lastOrNull(sentenceWords) : null;
                    endTime = lastOrNull != null ? lastOrNull.endTime : null;
                }
            }
            long endValue = endTime == null ? startValue : endTime.longValue();
            Long l2 = modelAsTranslation.uuid;
            String paragraphIdBase = l2 != null ? String.valueOf(l2) : modelAsTranslation.index != null ? String.valueOf(modelAsTranslation.index) : String.valueOf(startValue);
            Pair<String, TreeMap<Long, TimedWord>> words = buildWords(modelAsTranslation, paragraphIdBase, startValue, endValue);
            String paragraphText = words.getFirst();
            TreeMap<Long, TimedWord> paragraphWords = words.getSecond();
            List markModels = modelAsTranslation.mark;
            if (markModels == null) {
                markModels = EmptyList.INSTANCE;
            }
            ArrayList<MinutesMarkModel> validMarks = new ArrayList<>();
            for (Object element : markModels) {
                MinutesMarkModel it = (MinutesMarkModel) element;
                if (it.index != null && it.length != null) {
                    validMarks.add(it);
                }
            }
            ArrayList<ParagraphMark> paragraphMarks = new ArrayList<>();
            for (MinutesMarkModel mark : validMarks) {
                paragraphMarks.add(new ParagraphMark(mark.index == null ? 0 : mark.index.intValue(), mark.length == null ? 0 : mark.length.intValue(), mark.startTime, mark.endTime, mark.wordId, mark.type, mark.noteId));
            }
            String speakerName = null;
            MinutesSpeakerDisplayModel displayModel = modelAsTranslation.speakerDisplayModel;
            if (displayModel != null && displayModel.nickName != null && !StringsKt.isBlank(displayModel.nickName)) {
                speakerName = displayModel.nickName;
            }
            if (speakerName == null) {
                MinutesVoicePrintSpeakerModel voicePrintModel = modelAsTranslation.voicePrintSpeakerModel;
                if (voicePrintModel != null && voicePrintModel.nick != null && !StringsKt.isBlank(voicePrintModel.nick)) {
                    speakerName = voicePrintModel.nick;
                }
            }
            if (speakerName == null) {
                String subSpeakerNickname = modelAsTranslation.subSpeakerNickname;
                if (subSpeakerNickname != null && !StringsKt.isBlank(subSpeakerNickname)) {
                    speakerName = subSpeakerNickname;
                }
            }
            if (speakerName == null) {
                speakerName = modelAsTranslation.nickName;
                if (speakerName == null) {
                    speakerName = "";
                }
            }
            // applyTranslation reads only the view's translatedText, translatedWords and
            // translatedMarks fields, so the id, end, speaker and model given here are not copied
            // onto the paragraph by that call.
            return new ParagraphView(startValue, paragraphText, paragraphWords, paragraphMarks, paragraphIdBase, endValue, speakerName, modelAsTranslation);
        }
    }
}
