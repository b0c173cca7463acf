/*
 * Singleton predicate that keeps FileItems whose synced flag is false; filterFilesAfter applies it
 * first, before the fid cutoff.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class UnsyncedFilter extends Lambda<Boolean> implements Function1<FileItem, Boolean> {

    public static final UnsyncedFilter INSTANCE = new UnsyncedFilter();

    public UnsyncedFilter() {
        super(1);
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull FileItem file) {
        return !file.synced;
    }
}
