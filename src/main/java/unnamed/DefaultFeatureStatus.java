package unnamed;

/** The feature status ServiceHolder supplies before anything has been set up: no state, inactive. */
public final class DefaultFeatureStatus implements FeatureStatus {
    @Override
    public Session getState() {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
