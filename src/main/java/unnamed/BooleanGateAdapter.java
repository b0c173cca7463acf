/*
 * Wraps a GateSources.Entry as a BooleanGate; isEnabled forwards to the static
 * GateSources.Entry.isEnabled with the held entry.
 */
package unnamed;

public final class BooleanGateAdapter implements BooleanGate {
    public final GateSources.Entry source;

    public BooleanGateAdapter(GateSources.Entry source) {
        this.source = source;
    }

    public static BooleanGate create(GateSources.Entry source) {
        return new BooleanGateAdapter(source);
    }

    @Override
    public boolean isEnabled() {
        return GateSources.Entry.isEnabled(this.source);
    }
}
