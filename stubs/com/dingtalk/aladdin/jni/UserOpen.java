/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): the signed-in account the library tags its lookups with.
 */
package com.dingtalk.aladdin.jni;

public class UserOpen {
    public String uid;
    public String orgId;

    @Override
    public String toString() {
        return "UserOpen{uid=" + uid + ", orgId=" + orgId + "}";
    }
}
