package unnamed;

/**
 * The self-referential bounds tie each message type to its own builder type and back.
 */
public abstract class GeneratedMessageLiteBase<MessageType extends GeneratedMessageLiteBase<MessageType, BuilderType>, BuilderType extends com.google.protobuf.AbstractMessageLite.Builder<MessageType, BuilderType>> extends com.google.protobuf.AbstractMessageLite<MessageType, BuilderType> {

    /**
     * Starts at 0 for every instance.
     */
    protected int memoizedHash = 0;

}
