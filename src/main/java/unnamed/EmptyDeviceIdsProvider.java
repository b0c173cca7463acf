/*
 * Supplies the device list for an AutoMinutesService built without its own provider, so recovery
 * runs treat it as having no devices.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

// Default recovery device id provider: always returns an empty list.
public final class EmptyDeviceIdsProvider extends Lambda<List<String>> implements Function0<List<String>> {
    /**
     * Shared instance that AutoMinutesService's default-argument constructor substitutes.
     */
    public static final EmptyDeviceIdsProvider INSTANCE = new EmptyDeviceIdsProvider(0);

    public EmptyDeviceIdsProvider() {
        super(0);
    }

    public EmptyDeviceIdsProvider(int arity) {
        super(arity);
    }

    @Override
    @NotNull
    public final List<String> invoke() {
        return kotlin.collections.EmptyList.INSTANCE;
    }
}
