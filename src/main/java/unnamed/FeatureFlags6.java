/*
 * Config accessor whose two boolean flags are fixed at false, while priority, timeout and retry
 * count are resolved through ConfigStore2 by resource id.
 */
package unnamed;

public class FeatureFlags6 implements ConfigAccessor {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getPriority() {
        return ConfigStore2.resolve(ResourceIds2.Values.priority);
    }

    @Override
    public int getTimeout() {
        return ConfigStore2.resolve(ResourceIds2.Values.timeout);
    }

    @Override
    public int getRetryCount() {
        return ConfigStore2.resolve(ResourceIds2.Values.retryCount);
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

}
