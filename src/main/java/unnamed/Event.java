package unnamed;

/**
 * A one-shot value for LiveData: the first reader takes the content, later readers get null.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    public final synchronized T getContentIfNotHandled() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.content;
    }

    public final T peekContent() {
        return this.content;
    }

    public final boolean getHasBeenHandled() {
        return this.handled;
    }
}
