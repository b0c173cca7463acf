/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.network;

import java.io.File;

/** The host's HTTP client for the SDK: blocking and callback forms. */
public interface INetwork {
    HttpResponse get(HttpRequest request);

    HttpResponse post(HttpRequest request);

    void get(HttpRequest request, ICallback callback);

    void post(HttpRequest request, ICallback callback);

    void cancelRequest(HttpRequest request);

    void upLoadFile(String httpUrl, String filePath, File file, ICallback callback);

    interface ICallback {
        void onResponse(HttpResponse httpResponse, HttpRequest httpRequest);
    }
}
