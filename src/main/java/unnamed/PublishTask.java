/*
 * Captures everything a publish needs and, when run, asks the client's room controller to publish
 * the stream. The PublishCallback it passes holds this task and reads the client, the stream and
 * the callback back from it when the result arrives.
 */
package unnamed;

import owt.base.ActionCallback;
import owt.base.RemoteStream;

public class PublishTask implements Runnable {

    public final ConferenceClient3 client;
    public final String streamId;
    public final RemoteStream stream;
    public final MediaParams params;
    public final ActionCallback callback;

    public PublishTask(ConferenceClient3 client, String streamId, RemoteStream stream, MediaParams params,
                ActionCallback callback) {
        this.client = client;
        this.streamId = streamId;
        this.stream = stream;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The stream must be a RemoteStreamInfo, or the cast throws.
        client.roomController.publish(streamId, (RemoteStreamInfo) stream, params,
                new PublishCallback(this));
    }
}
