/*
 * Exposes a participant list, a display name and a uid, any of which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ParticipantSource {
    @Nullable
    ObservableItems<StreamItem> getParticipants();

    @Nullable
    String getDisplayName();

    @Nullable
    String getUid();
}
