/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the network kind with its IP stack.
 */
package com.dingtalk.aladdin.jni;

public class NetworkStatusOpen {
    public NetworkTypeOpen networkType;
    public LocalIPStackTypeOpen stackType;

    public NetworkStatusOpen(NetworkTypeOpen networkType, LocalIPStackTypeOpen stackType) {
        this.networkType = networkType;
        this.stackType = stackType;
    }
}
