package unnamed;

import java.util.List;

// Default recovery device id provider: always returns an empty list.
public final class EmptyDeviceIdsProvider extends ty5 implements xj4<List<String>> {
    /**
     * Shared instance passed by the default-argument constructor when mask bit 4 is set.
     */
    public static final EmptyDeviceIdsProvider INSTANCE = new EmptyDeviceIdsProvider(0);

    public EmptyDeviceIdsProvider() {
        super(0);
    }

    public EmptyDeviceIdsProvider(int arity) {
        super(arity);
    }

    @Override
    @ye8
    public final List<String> invoke() {
        return yr3.a;
    }
}
