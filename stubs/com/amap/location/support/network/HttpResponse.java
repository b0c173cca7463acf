/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network;

import java.util.HashMap;
import java.util.Map;

/** An answer of the SDK's network; errorCode 0 when the exchange worked. */
public class HttpResponse {
    public int errorCode;
    public int statusCode;
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
}
