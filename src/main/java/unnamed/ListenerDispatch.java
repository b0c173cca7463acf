package unnamed;

/**
 * Captures the event arguments at construction and replays them to each listener passed to
 * execute.
 */
public final class ListenerDispatch implements Consumer2.Callback3 {
    public final int flags;
    public final AnalyticsEventListener.EventInfo listenerKey;
    public final long length;
    public final long offset;

    public ListenerDispatch(AnalyticsEventListener.EventInfo listenerKey, int flags, long offset, long length) {
        this.listenerKey = listenerKey;
        this.flags = flags;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void execute(Object obj) {
        // obj must be an AnalyticsEventListener, and anything else throws ClassCastException.
        AnalyticsEventListener.EventInfo eventInfo = this.listenerKey;
        ((AnalyticsEventListener) obj).onLoadStats(eventInfo, this.flags, this.offset, this.length);
    }
}
