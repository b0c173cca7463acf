package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Finds the recorder file that a minutes was made from on this phone, by the
 * minutes' task uuid (AudioSourceResolver's local lookup; TaskStatusQuery asks the recorder
 * module). The callback hears null when the phone has no such file.
 */
public interface TaskStatusProvider {
    void queryStatus(@NotNull String taskUuid, @NotNull ResultListener7 callback);
}
