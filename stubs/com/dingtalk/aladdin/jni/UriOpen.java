/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): one address of a domain, with the site and the kind of address it is.
 */
package com.dingtalk.aladdin.jni;

public class UriOpen {
    public final String address;
    public final String host;
    public final SiteType siteType;
    public final Scene scene;

    public UriOpen(String address, String host, SiteType siteType, Scene scene) {
        this.address = address;
        this.host = host;
        this.siteType = siteType;
        this.scene = scene;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address;
    }
}
