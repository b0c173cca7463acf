/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network.gateway;

import com.amap.location.support.network.HttpResponse;

/** An answer the local gateway gives from its cache, without the network. */
public class LocalHttpResponse extends HttpResponse {
}
