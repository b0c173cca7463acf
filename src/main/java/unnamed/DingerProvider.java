package unnamed;

public final class DingerProvider extends ty5<Dinger> implements xj4<Dinger> {
    public static final DingerProvider INSTANCE = new DingerProvider();

    public DingerProvider() {
        super(0);
    }

    public DingerProvider(int arity) {
        super(arity);
    }

    /**
     * Reads AppState.dinger on every call, so the result can be null or a different instance
     * later.
     */
    @Override
    @gh8
    public final Dinger invoke() {
        AppState appState = AppState.INSTANCE;
        appState.getClass();
        return AppState.dinger;
    }
}
