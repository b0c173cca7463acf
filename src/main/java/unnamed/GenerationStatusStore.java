package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Where making minutes from each device file stands (DingerFileServiceImpl's generation status):
 * one task per file, started once (tryStart), moved through its states, finished as succeeded or
 * failed with the error. The listeners hear the whole list after each change.
 */
public final class GenerationStatusStore {
    private final Map<DingerFileIdentity, GenerateMinutesTaskSnapshot> tasks = new LinkedHashMap<>();
    private final CopyOnWriteArraySet<MinutesTaskListener> listeners = new CopyOnWriteArraySet<>();

    /** Starts a task for the file; false while one is already running for it. */
    public boolean tryStart(DingerFileIdentity file) {
        synchronized (tasks) {
            GenerateMinutesTaskSnapshot current = tasks.get(file);
            if (current != null && !isFinished(current.state)) {
                return false;
            }
            tasks.put(file, new GenerateMinutesTaskSnapshot(file, MinutesTaskState.SYNCING, "", ""));
        }
        publish();
        return true;
    }

    /** Moves a running task on; a file with no running task is left alone. */
    public void advanceState(DingerFileIdentity file, MinutesTaskState state) {
        synchronized (tasks) {
            GenerateMinutesTaskSnapshot current = tasks.get(file);
            if (current == null || isFinished(current.state)) {
                return;
            }
            tasks.put(file, new GenerateMinutesTaskSnapshot(file, state, "", ""));
        }
        publish();
    }

    /** Sets the file's state as the backend or the local index knows it (after a start or a push). */
    public void restoreState(DingerFileIdentity file, MinutesTaskState state) {
        synchronized (tasks) {
            tasks.put(file, new GenerateMinutesTaskSnapshot(file, state, "", ""));
        }
        publish();
    }

    public void finish(DingerFileIdentity file, MinutesTaskState state, String errorCode, String errorMessage) {
        synchronized (tasks) {
            tasks.put(file, new GenerateMinutesTaskSnapshot(file, state, errorCode == null ? "" : errorCode,
                    errorMessage == null ? "" : errorMessage));
        }
        publish();
    }

    public static void finish$default(GenerationStatusStore store, DingerFileIdentity file, MinutesTaskState state,
                                      String errorCode, String errorMessage, int mask, Object marker) {
        store.finish(file, state, (mask & 4) != 0 ? "" : errorCode, (mask & 8) != 0 ? "" : errorMessage);
    }

    public boolean isGenerating(DingerFileIdentity file) {
        synchronized (tasks) {
            GenerateMinutesTaskSnapshot current = tasks.get(file);
            return current != null && !isFinished(current.state);
        }
    }

    public boolean isFailed(DingerFileIdentity file) {
        synchronized (tasks) {
            GenerateMinutesTaskSnapshot current = tasks.get(file);
            return current != null && current.state == MinutesTaskState.FAILED;
        }
    }

    public List<GenerateMinutesTaskSnapshot> getSnapshots() {
        synchronized (tasks) {
            return new ArrayList<>(tasks.values());
        }
    }

    public void addListener(MinutesTaskListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MinutesTaskListener listener) {
        listeners.remove(listener);
    }

    private static boolean isFinished(MinutesTaskState state) {
        return state == MinutesTaskState.SUCCEEDED || state == MinutesTaskState.FAILED;
    }

    private void publish() {
        List<GenerateMinutesTaskSnapshot> snapshot = getSnapshots();
        for (MinutesTaskListener listener : listeners) {
            listener.onTasksChanged(snapshot);
        }
    }
}
