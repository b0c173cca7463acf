/*
 * Runs once after every cookie write has called back. It flushes the CookieManager and passes
 * accepted, rejected and ignored counts to the installer for logging.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.webkit.CookieManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlushAndReport extends Lambda implements Function0 {
    public final CookieManager cookieManager;
    public final AtomicInteger acceptedCount;
    public final LoginWebViewCookieInstaller installer;
    public final List<WebViewCookieWriteRequest> requests;
    public final int ignored;

    public FlushAndReport(CookieManager cookieManager, AtomicInteger acceptedCount, LoginWebViewCookieInstaller installer, List<WebViewCookieWriteRequest> requests, int ignored) {
        super(0);
        this.cookieManager = cookieManager;
        this.acceptedCount = acceptedCount;
        this.installer = installer;
        this.requests = requests;
        this.ignored = ignored;
    }

    /**
     * Flushing comes first so the cookies are persisted before the outcome is logged. Rejected is
     * derived as requests minus accepted; for example, 4 requests with 3 accepted gives
     * rejected=1.
     */
    public final void flushAndReport() {
        this.cookieManager.flush();
        int i = this.acceptedCount.get();
        LoginWebViewCookieInstaller.dispatchResult(this.installer, i, this.requests.size() - i, this.ignored);
    }

    /**
     * Function0 entry point: flushes, reports and returns Unit.
     */
    @Override
    public Object invoke() {
        flushAndReport();
        return Unit.INSTANCE;
    }
}
