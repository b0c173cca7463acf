package unnamed;

/**
 * How the answer of a participant/stream query is applied: with needFilter set, the
 * streams it adds are taken even when hidden.
 */
public class AckState {
    public final boolean needFilter;

    public AckState(boolean needFilter) {
        this.needFilter = needFilter;
    }
}
