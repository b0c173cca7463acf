package unnamed;

/**
 * Pairs a delegate with a helper and routes each accept call, with both objects, through
 * EventDispatcher.
 */
public final class BiConsumerBinder implements BiConsumerAction {
    public final BiConsumerAction delegate;
    public final BiConsumerAction_Helper helper;

    public BiConsumerBinder(BiConsumerAction BiConsumerAction, BiConsumerAction_Helper BiConsumer_Helper) {
        this.delegate = BiConsumerAction;
        this.helper = BiConsumer_Helper;
    }

    public static BiConsumerAction of(BiConsumerAction BiConsumerAction, BiConsumerAction_Helper BiConsumer_Helper) {
        return new BiConsumerBinder(BiConsumerAction, BiConsumer_Helper);
    }

    @Override
    public void accept(Object arg0, Object arg1) {
        EventDispatcher.dispatchAccept(delegate, helper, arg0, arg1);
    }
}
