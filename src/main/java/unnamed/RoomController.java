package unnamed;

import owt.base.ActionCallback;

/**
 * What the conference client does with the room's remote streams on the host's requests (part
 * rtc): subscribe one with the media it asks for, switch a subscribed stream's tracks on or off,
 * and stop when the client is released.
 */
public interface RoomController {
    void publish(String requestType, RemoteStreamInfo stream, MediaParams params, ActionCallback<PublishResult> callback);

    void setTrackState(String streamId, RemoteStreamInfo stream, boolean active);

    void destroy();
}
