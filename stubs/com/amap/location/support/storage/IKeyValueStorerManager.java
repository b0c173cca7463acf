/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.storage;

public interface IKeyValueStorerManager {
    KeyValueStorer create(String name);
}
