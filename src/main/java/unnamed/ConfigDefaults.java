/*
 * Supplies fixed accessor values: priority, timeout and retry count are looked up through
 * ConfigStore2.resolve with keys from Res.Value, while enabled is hard-wired to false and
 * retryable to true.
 */
package unnamed;

public class ConfigDefaults implements ConfigAccessor {
    @Override
    public int getPriority() {
        return ConfigStore2
                .resolve(Res.Value.priority);
    }
	
	@Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getTimeout() {
        return ConfigStore2
                .resolve(Res.Value.timeout);
    }

    @Override
    public int getRetryCount() {
        return ConfigStore2
                .resolve(Res.Value.retryCount);
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
