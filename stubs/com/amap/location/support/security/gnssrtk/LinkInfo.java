/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.security.gnssrtk;

/** The RTK correction link's state, which the native engine fills in. */
public class LinkInfo {
}
