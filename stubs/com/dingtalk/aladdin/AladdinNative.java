/*
 * Stand-in (part network) for the Aladdin native route-lookup library (com.dingtalk.aladdin, a JNI
 * library these machines lack). A plain stand-in: no native service is loaded, so its handle is 0.
 */
package com.dingtalk.aladdin;

public class AladdinNative {

    /** The native service's handle; 0 while no native library is loaded. */
    public long getAladdinServiceHandle() {
        return 0L;
    }
}
