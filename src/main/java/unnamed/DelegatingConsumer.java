package unnamed;

/**
 * Forwards every result to the held consumer through Producer.Context.notifyResult, together with
 * its context.
 */
public final class DelegatingConsumer implements Consumer3 {
    public final Producer.Context context;
    public final Consumer3 consumer;

    public static Consumer3 create(Producer.Context context, Consumer3 consumer3) {
        return new DelegatingConsumer(context, consumer3);
    }

    public DelegatingConsumer(Producer.Context context, Consumer3 consumer3) {
        this.context = context;
        this.consumer = consumer3;
    }

    @Override
    public void onNewResult(Object obj) {
        Producer.Context.notifyResult(this.context, this.consumer, obj);
    }
}
