/*
 * Stand-in for the instant-patch library's update record (com.alibaba.android.dingtalk.instant.data,
 * not served): an available patch, as the library hands it to an InstantUpdateListener or
 * InstantPatchManager reads it from a pushed JSON object. Called members only: the patch's
 * download URL, the app version it is built on and its MD5.
 */
package com.alibaba.android.dingtalk.instant.data;

import org.json.JSONException;
import org.json.JSONObject;

public class InstantUpdateInfo {
    public String patchUrl;
    public String baseVersion;
    public String md5;

    /** The record of a pushed JSON object (patchUrl, baseVersion, md5); null when it is not one. */
    public static InstantUpdateInfo parseV2(String json) {
        try {
            JSONObject object = new JSONObject(json);
            InstantUpdateInfo info = new InstantUpdateInfo();
            info.patchUrl = object.optString("patchUrl", null);
            info.baseVersion = object.optString("baseVersion", null);
            info.md5 = object.optString("md5", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public String getMd5() {
        return md5;
    }
}
