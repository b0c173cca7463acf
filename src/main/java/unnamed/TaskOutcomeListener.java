package unnamed;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;

/**
 * What DispatchExecutor implements: a listener that a finished task is handed to (dispatch), and
 * that cannot be cancelled (unsupported). play-services-tasks keeps its own one package-private.
 */
public interface TaskOutcomeListener {
    void unsupported();

    void dispatch(@NonNull Task task);
}
