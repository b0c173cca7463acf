package unnamed;

import java.util.Map;

/**
 * Room event callbacks; each one receives the Room that raised it.
 */
public interface RoomEventListener {
    void onReceive(Room room, Map<String, String> extras, String message);

    void onClose(Room room);

    void onAttributes(Room room, Map<String, String> extras);

    void onError(Room room, String message);

    void onWarning(Room room, String message);

    void onStatus(Room room, Map<String, String> extras);
}
