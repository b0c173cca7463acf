/*
 * Stand-in for the Doraemon SDK's request helpers (com.alibaba.doraemon.impl.RequestUtils, Alibaba
 * SDK, not served), as FileDownloaderTask calls them: a request is the SDK's "REQUEST" artifact
 * (Doraemon.getArtifact), the one artifact name for any request parameters. Called members only.
 */
package com.alibaba.doraemon.impl;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;

import java.util.Map;

public final class RequestUtils {
    public static final String REQUEST_ARTIFACT = "REQUEST";

    private RequestUtils() {
    }

    public static String getReqArtifactName(Map<String, String> requestParams) {
        return REQUEST_ARTIFACT;
    }

    public static Request getRequest(String artifactName) {
        return (Request) Doraemon.getArtifact(artifactName);
    }
}
