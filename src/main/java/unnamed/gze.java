package unnamed;

/**
 * The self-referential bounds tie each message type to its own builder type and back.
 */
public abstract class gze<MessageType extends gze<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> implements ItemInfoBase {

    /**
     * Starts at 0 for every instance.
     */
    protected int memoizedHash = 0;

}
