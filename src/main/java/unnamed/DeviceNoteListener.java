package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told of each note that DeviceNoteService created on the backend from the recorder's note key. */
public interface DeviceNoteListener {
    void onNoteCreated(@NotNull DeviceNote note);
}
