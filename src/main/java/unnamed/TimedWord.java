/*
 * Holds one word of a timed transcript: its id, start and end time, text, position, an optional
 * offset and optional links to sentence and word models. The id, the times, the offset and the
 * links are fixed at construction, while content and index can be changed afterwards. copy
 * produces a new instance with the same field values.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesWordModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class TimedWord {
    public final long endTime;
    public int index;

    @NotNull
    public String content;

    @Nullable
    public final MinutesSentenceModel sentence;

    public final long startTime;

    @Nullable
    public final Long offsetMillis;

    @NotNull
    public final String wordId;

    @Nullable
    public final MinutesWordModel word;

    public TimedWord(@NotNull String wordId, long startTime, long endTime, @NotNull String content, int index, @Nullable MinutesSentenceModel sentence, @Nullable Long offsetMillis, @Nullable MinutesWordModel word) {
        Intrinsics.checkNotNullParameter(wordId, "wordId");
        Intrinsics.checkNotNullParameter(content, "content");
        this.wordId = wordId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
        this.index = index;
        this.sentence = sentence;
        this.offsetMillis = offsetMillis;
        this.word = word;
    }

    @NotNull
    public final String getWordId() {
        return this.wordId;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    @Nullable
    public final MinutesWordModel getWord() {
        return this.word;
    }

    /**
     * Bits of mask choose defaults: 16 sets index to 0, while 32, 64 and 128 set sentence,
     * offsetMillis and word to null. For example, mask 48 keeps the given offset and word but uses
     * index 0 and no sentence. wordId, the times and content are always taken as given.
     */
    public TimedWord(String wordId, long startTime, long endTime, String content, int index, MinutesSentenceModel sentence, Long offsetMillis, MinutesWordModel word, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(wordId, startTime, endTime, content, (mask & 16) != 0 ? 0 : index, (mask & 32) != 0 ? null : sentence, (mask & 64) != 0 ? null : offsetMillis, (mask & 128) != 0 ? null : word);
    }

    @Nullable
    public final MinutesSentenceModel getSentence() {
        return this.sentence;
    }

    @NotNull
    public final TimedWord copy() {
        // The copy is shallow: the new object shares the sentence, word and offset references with
        // this one, so only later setContent or setIndex calls make the two differ.
        return new TimedWord(this.wordId, this.startTime, this.endTime, this.content, this.index, this.sentence, this.offsetMillis, this.word);
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final Long getOffsetMillis() {
        return this.offsetMillis;
    }
}
