/*
 * Callback contract for room traffic: messages with extras, attribute and status maps, errors,
 * warnings and closing, each given the VideoRenderer3 room involved.
 */
package unnamed;

import java.util.Map;

public interface RoomEventListener {
    void onReceive(VideoRenderer3 room, Map<String, String> extras, String message);

    void onClose(VideoRenderer3 room);

    void onAttributes(VideoRenderer3 room, Map<String, String> extras);

    void onError(VideoRenderer3 room, String message);

    void onWarning(VideoRenderer3 room, String message);

    void onStatus(VideoRenderer3 room, Map<String, String> extras);
}
