/*
 * Consumer that forwards each accepted value, together with a fixed Producer.Context and the
 * wrapped consumer, to Producer.Context.notifyResult rather than calling the wrapped consumer
 * itself.
 */
package unnamed;

public final class DelegatingConsumer implements java.util.function.Consumer {
    public final Producer.Context context;
    public final java.util.function.Consumer consumer;

    public static java.util.function.Consumer create(Producer.Context context, java.util.function.Consumer consumer3) {
        return new DelegatingConsumer(context, consumer3);
    }

    public DelegatingConsumer(Producer.Context context, java.util.function.Consumer consumer3) {
        this.context = context;
        this.consumer = consumer3;
    }

    @Override
    public void accept(Object obj) {
        // accept and onNewResult share one path, so either entry point reaches notifyResult.
        onNewResult(obj);
    }

    public void onNewResult(Object obj) {
        Producer.Context.notifyResult(this.context, this.consumer, obj);
    }
}
