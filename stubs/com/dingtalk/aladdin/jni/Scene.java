/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni, a library these machines lack): which kind of address an entry is (main, backup request, unspecified).
 */
package com.dingtalk.aladdin.jni;

public enum Scene {
    KUNSPECIFICADDRESS,
    KMAINADDRESS,
    KBACKUPREQUESTADDRESS
}
