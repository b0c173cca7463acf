/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.db;

/** The SDK's database, as the host hands it in. */
public interface IDbHelper {
    void createTable(String sql);
}
