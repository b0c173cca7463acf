package unnamed;

import java.util.List;

/**
 * The offline-minutes task service (OfflineMinutesServiceImpl): a finished recording's audio is
 * checked, uploaded and turned into minutes on the server, as a task that survives restarts. The
 * cloud-file service is handed it (CloudFileService.setSessionListener).
 */
public interface OfflineMinutesService {
    OfflineTask submit(OfflineRequest2 request);

    BatchSubmitResult submitBatch(List<OfflineRequest2> requests);

    OfflineTask getTask(String taskId);

    List<OfflineTask> listTasks();

    boolean cancel(String taskId);

    boolean retry(String taskId);

    void addStateListener(TaskStateListener listener);

    void removeStateListener(TaskStateListener listener);

    void addProgressListener(ItemActionListener listener);

    void removeProgressListener(ItemActionListener listener);

    void close();
}
