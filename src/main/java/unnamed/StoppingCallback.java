/*
 * Callback that, when run on a listener, calls its d method with the stored from value; toString
 * labels it as stopping.
 */
package unnamed;

public class StoppingCallback
        implements f46.a<hxa.a> {
    public final hxa.b from;

    public StoppingCallback(
            final hxa.b from
    ) {
        this.from = from;
    }

    @Override
    public void a(final hxa.a listener) {
        listener.d(from);
    }

    @Override
    public String toString() {
        return "stopping({from = " + from + "})";
    }
}
