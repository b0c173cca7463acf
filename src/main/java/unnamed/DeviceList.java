package unnamed;

import java.util.Collection;

/**
 * Collection of MatchGroup with positional lookup; get can return null.
 */
public interface DeviceList extends Collection<MatchGroup>, KotlinIterable {
    @Nullable2
    MatchGroup get(int index);
}
