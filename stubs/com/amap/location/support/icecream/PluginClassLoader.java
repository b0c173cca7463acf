/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.icecream;

/** Loads the SDK's plug-ins of a kind; none are installed here, so each lookup is null. */
public class PluginClassLoader<T> {
    public final String kind;

    public PluginClassLoader(String kind) {
        this.kind = kind;
    }

    public T getPluginLoader(String name) {
        return null;
    }
}
