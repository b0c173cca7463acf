/*
 * Stand-in for the instant-patch library's update record (com.alibaba.android.dingtalk.instant.data,
 * not served): an available patch, as the library hands it to an InstantUpdateListener. Called
 * members only: the patch's download URL (part infra).
 */
package com.alibaba.android.dingtalk.instant.data;

public class InstantUpdateInfo {
    public String patchUrl;

    public String getPatchUrl() {
        return patchUrl;
    }
}
