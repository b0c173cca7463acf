package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** Told with the whole list of generate-minutes tasks each time one of them changes. */
public interface MinutesTaskListener {
    void onTasksChanged(@NotNull List<GenerateMinutesTaskSnapshot> tasks);
}
