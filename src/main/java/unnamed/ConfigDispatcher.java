package unnamed;

/**
 * Casts the argument to uf and calls c0 with the event, both ints and the flag captured at
 * construction.
 */
public final class ConfigDispatcher implements Consumer2.Callback3 {

    public final uf.b event;
    public final int first;
    public final int second;
    public final boolean flag;

    public ConfigDispatcher(uf.b event, int first, int second, boolean flag) {
        this.event = event;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void dispatch(Object obj) {
        uf.b event = this.event;
        int first = this.first;
        int second = this.second;
        boolean flag = this.flag;
        ((uf) obj).c0(event, first, second, flag);

    }
}
