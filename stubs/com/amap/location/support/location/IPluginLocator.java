/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.location;

/** A locator loaded as a plug-in. */
public interface IPluginLocator {
    void init();
}
