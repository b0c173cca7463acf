/*
 * A shared property reference that reads isBound() from a DiscoveredDevice and boxes it as a
 * Boolean, so it can be passed to sequence filters such as filterNot.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class BoundStateProperty extends PropertyReference1Impl {
    public static final BoundStateProperty INSTANCE = new BoundStateProperty();

    public BoundStateProperty() {
        super(DiscoveredDevice.class, "isBound", "isBound()Z", 0);
    }

    @Override
    public Object get(Object target) {
        return Boolean.valueOf(((DiscoveredDevice) target).isBound());
    }
}
