/*
 * Default provider for DeveloperSettingsViewModel. Each invoke reads AppState.cloudFileService
 * afresh, so it can return null or a different service from one call to the next.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

public final class DingerProvider extends Lambda<CloudFileService> implements Function0<CloudFileService> {
    public static final DingerProvider INSTANCE = new DingerProvider();

    public DingerProvider() {
        super(0);
    }

    public DingerProvider(int arity) {
        super(arity);
    }

    @Override
    @Nullable
    public final CloudFileService invoke() {
        AppState appState = AppState.INSTANCE;
        appState.getClass();
        return AppState.cloudFileService;
    }
}
