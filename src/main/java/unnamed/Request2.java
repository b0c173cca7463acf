package unnamed;

/**
 * A task that TaskDispatcher runs on its executor: runTask attaches the callback, then start does
 * the work on the executor's thread and reports through that callback (a result, or an event by
 * channel).
 */
public abstract class Request2<P extends Request2.Params, R extends Request2.Payload> {

    /** What a task is asked with. */
    public interface Params {
    }

    /** What a task answers with. */
    public interface Payload {
    }

    public Callback3<R> callback;

    public void setCallback(Callback3<R> callback) {
        this.callback = callback;
    }

    public abstract void start();
}
