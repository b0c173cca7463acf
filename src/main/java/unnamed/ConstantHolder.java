/*
 * Keeps one shared instance whose delegate is an InstanceProvider over a new ProbePayloadImpl;
 * probe casts that delegate's payload to ProbePayload and calls its probe.
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ConstantHolder implements PayloadProvider {

    public static final ConstantHolder INSTANCE = new ConstantHolder();

    /**
     * Built in the constructor, so each instance, INSTANCE included, gets its own
     * ProbePayloadImpl.
     */
    public final PayloadProvider delegate;

    public ConstantHolder() {
        this.delegate = new InstanceProvider(new ProbePayloadImpl());
    }

    // Always ends by throwing a NullPointerException.
    @SideEffectFree
    public static boolean probe() {
        ((ProbePayload) INSTANCE.delegate.getPayload()).probe();
        throw null;
    }

    @Override
    public final Object getPayload() {
        throw null;
    }
}
