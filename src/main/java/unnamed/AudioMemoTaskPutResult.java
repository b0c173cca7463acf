/*
 * Pairs a non-null AudioMemoCreateTask with a boolean inserted flag in final fields, with value
 * equality, hashing and copying over both. Each field has two getters that return the same value,
 * and copy and copyDefault build new instances instead of changing this one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioMemoTaskPutResult {
    @NotNull
    public final AudioMemoCreateTask task;
    public final boolean inserted;

    public AudioMemoTaskPutResult(@NotNull AudioMemoCreateTask task, boolean inserted) {
        // A null task throws here, before any field is assigned, so no instance ever holds a null
        // task.
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.inserted = inserted;
    }

    @NotNull
    public final AudioMemoCreateTask getTask() {
        return this.task;
    }

    @NotNull
    public final AudioMemoCreateTask getTaskValue() {
        return this.task;
    }

    public final boolean isInserted() {
        return this.inserted;
    }

    public final boolean isInsertedFlag() {
        return this.inserted;
    }

    @NotNull
    public final AudioMemoTaskPutResult copy(@NotNull AudioMemoCreateTask task2, boolean inserted2) {
        // The check reports the name "task", not task2, so its error message matches the
        // constructor's.
        Intrinsics.checkNotNullParameter(task2, "task");
        return new AudioMemoTaskPutResult(task2, inserted2);
    }

    /**
     * Bit 1 of mask keeps the current task and bit 2 keeps the current inserted flag in place of the
     * arguments; unused is ignored. Example: mask = 1 keeps the task and takes inserted.
     */
    public static AudioMemoTaskPutResult copyDefault(AudioMemoTaskPutResult audioMemoTaskPutResult, AudioMemoCreateTask audioMemoCreateTask, boolean inserted, int mask, Object unused) {
        if ((mask & 1) != 0) {
            audioMemoCreateTask = audioMemoTaskPutResult.task;
        }
        if ((mask & 2) != 0) {
            inserted = audioMemoTaskPutResult.inserted;
        }
        return audioMemoTaskPutResult.copy(audioMemoCreateTask, inserted);
    }

    @Override
    @NotNull
    public String toString() {
        return "AudioMemoTaskPutResult(" + ("task=" + this.task) + ", " + ("inserted=" + this.inserted) + ")";
    }

    @Override
    public int hashCode() {
        // Combines the task hash and the flag as task*31 plus 1 or 0. For example, a task hash of
        // 10 with inserted true gives 311. Both fields feed the hash, as they do in equals, so
        // equal results hash alike.
        return (this.task.hashCode() * 31) + (this.inserted ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioMemoTaskPutResult)) {
            return false;
        }
        AudioMemoTaskPutResult audioMemoTaskPutResult = (AudioMemoTaskPutResult) obj;
        // Intrinsics.areEqual is a null-safe equals. Task is never null here, so this comes down
        // to task.equals.
        if (!Intrinsics.areEqual(this.task, audioMemoTaskPutResult.task)) {
            return false;
        }
        // Reached only when the tasks match, so the flag alone decides the result.
        if (this.inserted == audioMemoTaskPutResult.inserted) {
            return true;
        }
        return false;
    }
}
