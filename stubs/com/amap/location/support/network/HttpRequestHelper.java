/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network;

import com.amap.location.support.header.HeaderConfig;

public final class HttpRequestHelper {
    private HttpRequestHelper() {
    }

    /** The query parameters every request of the SDK carries (product, version, platform). */
    public static String getCommonParams() {
        return "&pid=" + HeaderConfig.getProductId() + "&pv=" + HeaderConfig.getProductVersion()
                + "&sv=" + HeaderConfig.getSystemVersionInt() + "&platform=android";
    }
}
