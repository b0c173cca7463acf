/*
 * Immutable value holding a list of MinutesSentenceModel sentences, an optional summary string and
 * a list of task strings, with equality, hashing and toString over all three. The constructor and
 * copy reject null lists through Intrinsics.checkNotNullParameter, which throws, while summary may
 * be null. The given list references are stored as they are, so later changes to those lists show
 * in this object.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSentenceModel;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesResult {

    @NotNull
    public final List<MinutesSentenceModel> sentences;

    @Nullable
    public final String summary;

    @NotNull
    public final List<String> tasks;

    public MinutesResult(@NotNull List<MinutesSentenceModel> sentences, @Nullable String summary, @NotNull List<String> tasks) {
        Intrinsics.checkNotNullParameter(sentences, "sentences");
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        this.sentences = sentences;
        this.summary = summary;
        this.tasks = tasks;
    }

    // Bits of mask pick the current value instead of the given argument.
    public static MinutesResult copy$default(MinutesResult minutesResult, List list, String summary, List list2, int mask, Object marker) {
        // Mask bit 1 keeps sentences, bit 2 keeps summary and bit 4 keeps tasks. For example, mask
        // 5 keeps the current sentences and tasks and takes the given summary.
        return minutesResult.copy((mask & 1) != 0 ? minutesResult.sentences : list, (mask & 2) != 0 ? minutesResult.summary : summary, (mask & 4) != 0 ? minutesResult.tasks : list2);
    }

    @NotNull
    public final List<MinutesSentenceModel> component1() {
        return this.sentences;
    }

    @Nullable
    public final String component2() {
        return this.summary;
    }

    @NotNull
    public final List<String> component3() {
        return this.tasks;
    }

    @NotNull
    public final MinutesResult copy(@NotNull List<MinutesSentenceModel> sentences, @Nullable String summary, @NotNull List<String> tasks) {
        Intrinsics.checkNotNullParameter(sentences, "sentences");
        Intrinsics.checkNotNullParameter(tasks, "tasks");
        return new MinutesResult(sentences, summary, tasks);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof MinutesResult)) {
                return false;
            }
            MinutesResult minutesResult = (MinutesResult) obj;
            // Lists compare with List.equals, so the same elements in a different order are
            // unequal; a null summary equals only another null summary.
            if (!Intrinsics.areEqual(this.sentences, minutesResult.sentences) || !Intrinsics.areEqual(this.summary, minutesResult.summary) || !Intrinsics.areEqual(this.tasks, minutesResult.tasks)) {
                return false;
            }
        }
        return true;
    }

    @NotNull
    public final List<MinutesSentenceModel> getSentences() {
        return this.sentences;
    }

    @Nullable
    public final String getSummary() {
        return this.summary;
    }

    @NotNull
    public final List<String> getTasks() {
        return this.tasks;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.sentences.hashCode() * 31;
        String str = this.summary;
        // Computes (sentences.hashCode() * 31 + summaryHash) * 31 + tasks.hashCode(), with 0 for a
        // null summary, matching equals field by field.
        return this.tasks.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    @NotNull
    public String toString() {
        return "MinutesResult(sentences=" + this.sentences + ", summary=" + this.summary + ", tasks=" + this.tasks + ')';
    }
}
