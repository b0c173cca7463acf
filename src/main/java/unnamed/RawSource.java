package unnamed;

/**
 * What a publish channel (AbstractWriter) sends: the local stream it makes, its id, and
 * the sender settings (the type's MergeableInfo: maxBitrate is its width) read from the publish
 * config the channel hands it. RawPublishSource is the written-data source.
 */
public interface RawSource {
    String getStreamId();

    /** The channel's publish config; the source reads its sender settings from it. */
    void setListener(PublishConfigWrapper config);

    /** Makes the local stream to publish, null when there is none. */
    LocalStream2 createFrame();

    /** The sender settings, null before a config was handed over. */
    MergeableInfo getSenderInfo();
}
