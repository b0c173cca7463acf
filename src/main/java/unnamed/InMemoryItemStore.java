/*
 * Keeps tasks in a LinkedHashMap keyed by task id, so listAll returns them in insertion order.
 * Every access goes through synchronized methods on this store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Audio memo create tasks kept in memory for one fixed scope (RpcAudioMemoService.Companion's
 * default store): a put keeps the stored task of the same id, listAll gives the unfinished ones.
 */
public final class InMemoryItemStore implements ItemStore {
    public static final String SCOPE = "memory";

    public final LinkedHashMap<String, AudioMemoCreateTask> tasks = new LinkedHashMap<>();

    @Override
    public String getName() {
        return SCOPE;
    }

    @Override
    public synchronized boolean contains(AudioMemoCreateTask task) {
        // Stores the task unconditionally, replacing any task with the same id, and always answers
        // true.
        this.tasks.put(task.taskId, task);
        return true;
    }

    @Override
    public synchronized AudioMemoTaskPutResult lookup(AudioMemoCreateTask task) {
        // When the id is already stored, the stored task wins and the result's flag is false; only
        // a new id is inserted, with the flag true.
        AudioMemoCreateTask stored = this.tasks.get(task.taskId);
        if (stored != null) {
            return new AudioMemoTaskPutResult(stored, false);
        }
        this.tasks.put(task.taskId, task);
        return new AudioMemoTaskPutResult(task, true);
    }

    @Override
    public synchronized AudioMemoCreateTask create(String scope, String taskId) {
        AudioMemoCreateTask task = this.tasks.get(taskId);
        // Found by id alone, then returned only when its scope matches; a task with the same id
        // under another scope gives null.
        return task != null && task.scope.equals(scope) ? task : null;
    }

    @Override
    public synchronized List<AudioMemoCreateTask> listAll() {
        List<AudioMemoCreateTask> pending = new ArrayList<>();
        for (AudioMemoCreateTask task : this.tasks.values()) {
            // Leaves out tasks that are finished or that failed for good, so only tasks still
            // worth running are returned.
            if (!task.completed && !task.terminalFailure) {
                pending.add(task);
            }
        }
        return pending;
    }
}
