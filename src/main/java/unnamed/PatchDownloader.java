/*
 * When an update is announced, starts a network request for the instant-update patch and hands the
 * response to the caller's receiver.
 */
package unnamed;

import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.ResponseReceiver;

public class PatchDownloader implements InstantUpdateListener {
    public PatchDownloader() {
    }

    @Override
    public void onUpdate(final InstantUpdateInfo instantUpdateInfo, final ResponseReceiver responseReceiver) {
        final Request request = (Request)Doraemon.getArtifact("REQUEST");
        final String patchUrl = instantUpdateInfo.getPatchUrl();
        // The cache key adds the current time and a random number so that no two requests share a
        // key, and caching is turned off as well; the patch URL is sent unchanged.
        request.setRequestUrl(patchUrl).setCacheKey(patchUrl + "-" + System.currentTimeMillis() + "-" + Math.random()).setCacheable(false).setResponseReceiver(responseReceiver).start();
    }

    public PatchDownloader(int i) {
    }
}
