package unnamed;

import java.util.function.BiConsumer;

/**
 * Pairs a delegate with a helper: each accept call goes to the delegate, then to the helper, with
 * both objects (BiConsumer.andThen's consumer).
 */
public final class BiConsumerBinder implements BiConsumer {
    public final BiConsumer delegate;
    public final BiConsumer helper;

    public BiConsumerBinder(BiConsumer BiConsumerAction, BiConsumer BiConsumer_Helper) {
        this.delegate = BiConsumerAction;
        this.helper = BiConsumer_Helper;
    }

    public static BiConsumer of(BiConsumer BiConsumerAction, BiConsumer BiConsumer_Helper) {
        return new BiConsumerBinder(BiConsumerAction, BiConsumer_Helper);
    }

    @Override
    public void accept(Object arg0, Object arg1) {
        delegate.accept(arg0, arg1);
        helper.accept(arg0, arg1);
    }
}
