/*
 * Callback that, when run on a listener, calls its e method with the stored from value; toString
 * labels it as terminated.
 */
package unnamed;

public class TerminatedCallback
        implements f46.a<hxa.a> {
    public final hxa.b from;

    public TerminatedCallback(
            final hxa.b from
    ) {
        this.from = from;
    }

    @Override
    public void a(final hxa.a listener) {
        listener.e(from);
    }

    @Override
    public String toString() {
        return "terminated({from = " + from + "})";
    }
}
