/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network;

import java.util.HashMap;
import java.util.Map;

/** A request the SDK's network sends. */
public class HttpRequest {
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
    public int timeout = 20000;
}
