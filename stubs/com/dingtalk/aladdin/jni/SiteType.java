/*
 * Stand-in for the Aladdin native route-lookup library's JNI API
 * (com.dingtalk.aladdin.jni): which site an address serves (undefined, main, upload, download and
 * the huge-file upload and download sites), by number.
 */
package com.dingtalk.aladdin.jni;

public enum SiteType {
    KUNDEFINESITE(0),
    KMAINSITE(1),
    KUPLOADSITE(2),
    KDOWNLOADSITE(3),
    KHUGEUPLOADSITE(4),
    KHUGEDOWNLOADSITE(5);

    private final int value;

    SiteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
