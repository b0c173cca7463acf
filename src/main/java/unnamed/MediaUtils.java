package unnamed;

import owt.base.RemoteStream;

/** Media helpers of the Mozi client. */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * Whether a remote stream comes from the room's mixer (MCU) rather than being forwarded from
     * one participant (SFU): the server typed it "mixed". The room id (the subscriber's trace key)
     * does not change the answer.
     */
    public static boolean isMcu(StreamSessionAdapter stream, String roomId) {
        if (stream == null) {
            return false;
        }
        RemoteStream media = stream.getMediaStream();
        return media instanceof RemoteStreamInfo && ((RemoteStreamInfo) media).isMixed();
    }
}
