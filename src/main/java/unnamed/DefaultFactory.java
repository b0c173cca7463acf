package unnamed;

/**
 * Returns a new DefaultDialogFactory on every call, never a shared one.
 */
public final class DefaultFactory {

    // region Public
    @NonNull2
    public static final DialogFactoryResult create() {
        return new DefaultDialogFactory();
    }
    // endregion
}
