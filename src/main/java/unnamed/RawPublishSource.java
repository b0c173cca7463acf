/*
 * Publishes raw video as a media stream. The constructor asks the session's resource factory for a
 * video encoder sized from the descriptor's resolution and frame rate. writeData feeds raw bytes
 * to that encoder, and createFrame wraps the encoder's stream info in a local stream marked as
 * published. A listener set later supplies the sender info.
 */
package unnamed;

import owt.base.OwtSessionConfig;
import androidx.annotation.NonNull;

public class RawPublishSource implements RawSource {

    public static final String SOURCE_NAME = "RawPublishSource";
    public PublishConfigWrapper listener;
    public MediaSource session;
    public StreamProvider publishOptions;
    public ChannelDescriptor streamInfo;
    public VideoEncoder recorder;

    public RawPublishSource(@NonNull MediaSource session, StreamProvider publishOptions, ChannelDescriptor streamInfo) {
        this.session = session;
        this.publishOptions = publishOptions;
        this.streamInfo = streamInfo;
        // With no session, recorder stays null: writeData then discards its data, and createFrame,
        // which reads recorder directly, needs a session at construction.
        if (null != session) {
            MediaResourceFactory resourceFactory = session.getConfig2();
            Resolution resolution = this.streamInfo.resolution;
            this.recorder = resourceFactory.createVideoEncoder(resolution.width, resolution.height, resolution.fps,
                    this.session.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_CLOUD_RECORD_SHARE_FILE_ERROR));
        }
    }

    public void writeData(byte[] data, int offset, int length) {
        // Reads the field once, so the null check and the write use the same encoder.
        VideoEncoder recorder = this.recorder;
        if (null != recorder) {
            recorder.write(data, offset, length);
        }
    }

    @Override
    public String getStreamId() {
        return streamInfo.streamId;
    }

    @Override
    public void setListener(PublishConfigWrapper listener) {
        this.listener = listener;
    }

    @Override
    public LocalStream2 createFrame() {
        LocalStream2 stream2 = publishOptions.createLocalStream(this.recorder.getStreamInfo(), null);
        stream2.published = true;

        return stream2;
    }

    @Override
    public MergeableInfo getSenderInfo() {
        PublishConfigWrapper listener = this.listener;
        if (null == listener) {
            // Stays null until setListener has supplied a wrapper.
            return null;
        }
        return listener.screenCast;
    }


}
