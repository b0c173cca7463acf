package unnamed;

/**
 * Predicate that is true for files not yet marked synced.
 */
public final class UnsyncedFilter extends ty5<Boolean> implements zj4<FileItem, Boolean> {

    public static final UnsyncedFilter INSTANCE = new UnsyncedFilter();

    public UnsyncedFilter() {
        super(1);
    }

    @Override
    @ye8
    public final Boolean e(@ye8 FileItem file) {
        return !file.synced;
    }
}
