/*
 * Contract for a named store of audio memo create tasks. It covers membership checks, lookup of a
 * task's put result, creating a task from a memo id and date, and listing every task.
 */
package unnamed;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ItemStore {
    @Nullable
    String getName();

    boolean contains(@NonNull AudioMemoCreateTask payload);

    @Nullable
    AudioMemoTaskPutResult lookup(@NonNull AudioMemoCreateTask payload);

    @Nullable
    AudioMemoCreateTask create(@NonNull String audioMemoId, @NonNull String fromDate);

    @NonNull
    List<AudioMemoCreateTask> listAll();
}
