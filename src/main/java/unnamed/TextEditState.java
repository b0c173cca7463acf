package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The text typed into the notes list's composer row; subscribers get each new text. */
public final class TextEditState {
    public String text = "";
    private final CopyOnWriteArrayList<Function1<? super String, Unit>> subscribers = new CopyOnWriteArrayList<>();

    public void setText(String value) {
        String next = value == null ? "" : value;
        if (next.equals(text)) {
            return;
        }
        text = next;
        for (Function1<? super String, Unit> subscriber : subscribers) {
            subscriber.invoke(next);
        }
    }

    public void clear() {
        setText("");
    }

    /** Returns the call that ends the subscription. */
    public Function0<Unit> subscribe(Function1<? super String, Unit> subscriber) {
        subscribers.add(subscriber);
        return () -> {
            subscribers.remove(subscriber);
            return Unit.INSTANCE;
        };
    }
}
