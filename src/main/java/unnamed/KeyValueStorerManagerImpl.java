/*
 * Supplies key-value storers backed by SharedPreferencesStorage, making a new instance for each
 * create call with the given name.
 */
package unnamed;

import com.amap.location.support.storage.IKeyValueStorerManager;
import com.amap.location.support.storage.KeyValueStorer;

public class KeyValueStorerManagerImpl implements IKeyValueStorerManager {
    @Override
    public KeyValueStorer create(String name) {
        return new SharedPreferencesStorage(name);
    }
}
