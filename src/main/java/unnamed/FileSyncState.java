/*
 * Immutable snapshot of a file-sync run: whether syncing is on, the transfer mode, the task list
 * and its source. The constructor derives every other field from the task list in one pass. It
 * counts the tasks TaskStateKt.isTerminal accepts, finds the first SYNCING task, works out a
 * 1-based progress index and collects the ids of the non-terminal tasks. equals, hashCode and copy
 * look only at the four constructor inputs, since the other fields follow from them. copy$default
 * and the mask-taking constructor serve callers that omit arguments, with one mask bit per
 * parameter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileSyncState {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Shared empty state: not syncing, no mode, no tasks, and mask bit 8 forces a null source; its
     * isComplete is false and its nextIndex is 1.
     */
    @NotNull
    public static final FileSyncState EMPTY = new FileSyncState(false, null, EmptyList.INSTANCE, null, 8, null);
    public final boolean syncing;
    @Nullable
    public final ConnectivityType transferMode;
    @NotNull
    public final List<SyncTask> tasks;
    @Nullable
    public final SyncSource source;
    public final int taskCount;
    public final int completedCount;
    public final boolean isComplete;
    @Nullable
    public final SyncTask syncingTask;
    public final int nextIndex;
    @NotNull
    public final List<Long> taskIds;

    public FileSyncState(boolean syncing, @Nullable ConnectivityType connectivityType, @NotNull List<SyncTask> tasks, @Nullable SyncSource syncSource) {
        this.syncing = syncing;
        this.transferMode = connectivityType;
        this.tasks = tasks;
        this.source = syncSource;
        // Example: 4 tasks of which 3 are terminal give completedCount 3 and isComplete false.
        this.taskCount = tasks.size();
        int completed = 0;
        for (SyncTask task : tasks) {
            if (TaskStateKt.isTerminal(task.status)) {
                completed++;
            }
        }
        this.completedCount = completed;
        // An empty list is never complete, even though both counts are 0.
        this.isComplete = !this.tasks.isEmpty() && this.completedCount == this.taskCount;
        SyncTask next = null;
        // Only the first task with status SYNCING is taken; any later one is ignored.
        for (SyncTask task : this.tasks) {
            if (task.status == TaskStatus.SYNCING) {
                next = task;
                break;
            }
        }
        this.syncingTask = next;
        // nextIndex is 1-based. Example: [done, SYNCING, waiting] gives 2. With no SYNCING task, 3
        // tasks with 2 terminal give 2 and 3 terminal give 4. An empty list gives 1.
        if (this.syncingTask != null) {
            // indexOf matches by equals, so an earlier task equal to the syncing one decides the
            // index.
            this.nextIndex = this.tasks.indexOf(this.syncingTask) + 1;
        } else if (!this.isComplete) {
            this.nextIndex = this.completedCount >= 1 ? this.completedCount : 1;
        } else {
            this.nextIndex = this.completedCount + 1;
        }
        // taskIds holds the ids of non-terminal tasks in task order, so it shrinks as tasks
        // finish.
        List<SyncTask> pending = new ArrayList<>();
        for (SyncTask task : this.tasks) {
            if (!TaskStateKt.isTerminal(task.status)) {
                pending.add(task);
            }
        }
        List<Long> ids = new ArrayList<>(pending.size());
        for (SyncTask task : pending) {
            ids.add(task.id);
        }
        this.taskIds = ids;
    }

    public final boolean component1() {
        return this.syncing;
    }

    @Nullable
    public final ConnectivityType component2() {
        return this.transferMode;
    }

    @NotNull
    public final List<SyncTask> component3() {
        return this.tasks;
    }

    @Nullable
    public final SyncSource component4() {
        return this.source;
    }

    @NotNull
    public final FileSyncState copy(boolean syncing, @Nullable ConnectivityType transferMode, @NotNull List<SyncTask> tasks, @Nullable SyncSource source) {
        return new FileSyncState(syncing, transferMode, tasks, source);
    }

    /**
     * Each set bit takes that argument from the existing object: 1 syncing, 2 transferMode, 4
     * tasks, 8 source. Example: mask 5 keeps syncing and tasks and uses the passed mode and
     * source.
     */
    public static FileSyncState copy$default(FileSyncState fileSyncState, boolean syncing, ConnectivityType connectivityType, List tasks, SyncSource syncSource, int mask, Object unused) {
        if ((mask & 1) != 0) {
            syncing = fileSyncState.syncing;
        }
        if ((mask & 2) != 0) {
            connectivityType = fileSyncState.transferMode;
        }
        if ((mask & 4) != 0) {
            tasks = fileSyncState.tasks;
        }
        if ((mask & 8) != 0) {
            syncSource = fileSyncState.source;
        }
        return fileSyncState.copy(syncing, connectivityType, tasks, syncSource);
    }

    @Nullable
    public final SyncTask getSyncingTask() {
        return this.syncingTask;
    }

    @Override
    @NotNull
    public String toString() {
        return "DingerFileSyncState(isSyncing=" + this.syncing + ", transferMode=" + this.transferMode + ", tasks=" + this.tasks + ", source=" + this.source + ")";
    }

    @Override
    public int hashCode() {
        // Only the four constructor inputs feed the hash, matching equals.
        int i = (this.syncing ? 1 : 0) * 31;
        int i1 = (i + (this.transferMode == null ? 0 : this.transferMode.hashCode())) * 31;
        int i2 = HashUtils.combine(this.tasks, i1, 31);
        return i2 + (this.source != null ? this.source.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileSyncState)) {
            return false;
        }
        FileSyncState fileSyncState = (FileSyncState) other;
        if (this.syncing != fileSyncState.syncing) {
            return false;
        }
        // transferMode and source are compared by identity, not by equals.
        if (this.transferMode != fileSyncState.transferMode) {
            return false;
        }
        if (!Objects.equals(this.tasks, fileSyncState.tasks)) {
            return false;
        }
        return this.source == fileSyncState.source;
    }

    public final int getTaskCount() {
        return this.taskCount;
    }

    public final int getCompletedCount() {
        return this.completedCount;
    }

    public final boolean isComplete() {
        return this.isComplete;
    }

    public final int getNextIndex() {
        return this.nextIndex;
    }

    @NotNull
    public final List<Long> getTaskIds() {
        return this.taskIds;
    }

    @NotNull
    public final List<SyncTask> getTasks() {
        return this.tasks;
    }

    @Nullable
    public final SyncSource getSource() {
        return this.source;
    }

    @Nullable
    public final ConnectivityType getTransferMode() {
        return this.transferMode;
    }

    public final boolean isSyncing() {
        return this.syncing;
    }

    public FileSyncState(boolean syncing, ConnectivityType connectivityType, List tasks, SyncSource syncSource, int mask, DefaultConstructorMarker marker) {
        // Only bit 8 of the mask is used here; it replaces syncSource with null.
        this(syncing, connectivityType, tasks, (mask & 8) != 0 ? null : syncSource);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        @NotNull
        public final FileSyncState getEmpty() {
            return FileSyncState.EMPTY;
        }
    }
}
