/*
 * Builds the URL and the request body for a location request sent to a remote service. buildUrl
 * puts the fixed base address first, then the version, a fixed rt flag, the shared common
 * parameters, the request's csid and, only when auth is in effect, a language value.
 * buildRequestBytes passes the request's context, scans, location, flags and extras to
 * ApsMessageFactory and returns the message's bytes, failing when no message is produced.
 */
package unnamed;

import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.network.HttpRequestHelper;

public class ApsRequestBuilder extends BaseRequestBuilder {

    /**
     * The base address already ends in the ver= key, so the version appended next completes that
     * parameter.
     */
    private String baseUrl = "https://pre-g-amap-ml-proxy.amap.com/aloc_wanxiang_rest/app-default/std?&q=0&ver=";

    @Override
    public String buildUrl(ApsRequest request, boolean useHttps, boolean isDomesticServiceAvailable) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl + "5.9");
        urlBuilder.append("&rt=pb");
        urlBuilder.append(HttpRequestHelper.getCommonParams());
        urlBuilder.append("&csid=");
        urlBuilder.append(request.getCsid());
        // The language parameter is added only when the request's auth is in effect; otherwise the
        // URL ends at csid.
        if (request.isAuthEffective()) {
            urlBuilder.append("&language=");
            urlBuilder.append(HeaderConfig.getLanguage());
        }
        return urlBuilder.toString();
    }

    @Override
    public byte[] buildRequestBytes(ApsRequest request) throws Exception {
        final boolean compressed = request.isCompressed();
        final boolean isAuthEffective = request.isAuthEffective();
        final boolean isOffline = request.isOffline();

        com.welbelio.y3 message = ApsMessageFactory.build(request.getContext(), request.getWifiScan(), request.getCellScan(), request.getLocation(),
                ApsDefaults.protocolType, compressed, isAuthEffective, isOffline, request.getExtras());
        if (message != null) {
            return message.h();
        } else {
            // A null message becomes an IllegalStateException, so callers never get null or empty
            // bytes.
            throw new IllegalStateException("Failed to build ApsReqMsg");
        }
    }
}
