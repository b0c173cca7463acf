/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.cloud;

/** Told when the cloud settings of its name change or are turned off. */
public abstract class IAmapCloudListener {
    public final String name;

    public IAmapCloudListener(String name) {
        this.name = name;
    }

    public abstract void onUpdated();

    public abstract void onDisabled();
}
