/*
 * Writes a list of WebView cookies when invoked as a Function0, normally through the installer's
 * runOnMainThread. Each cookie is turned into a write request, and cookies that yield none are
 * counted as ignored. Every remaining request is set asynchronously on the CookieManager. The
 * per-cookie callbacks share two atomic counters, and the callback that brings the pending count
 * to zero schedules a FlushAndReport on the main thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.webkit.CookieManager;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookie;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nWebViewCookieCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WebViewCookieCoordinator.kt\ncom/obtaren/qwnote/webview/cookie/AndroidLoginWebViewCookieInstaller$install$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,226:1\n1603#2,9:227\n1855#2:236\n1856#2:238\n1612#2:239\n1855#2,2:240\n1#3:237\n*S KotlinDebug\n*F\n+ 1 WebViewCookieCoordinator.kt\ncom/obtaren/qwnote/webview/cookie/AndroidLoginWebViewCookieInstaller$install$1\n*L\n29#1:227,9\n29#1:236\n29#1:238\n29#1:239\n47#1:240,2\n29#1:237\n*E\n")
public final class CookieInstallTask extends Lambda implements Function0 {
    public final List<WebViewCookie> cookies;
    public final LoginWebViewCookieInstaller installer;

    /**
     * Both values are only stored; no cookie work starts until invoke is called.
     */
    public CookieInstallTask(List<WebViewCookie> list, LoginWebViewCookieInstaller loginWebViewCookieInstaller) {
        super(0);
        this.cookies = list;
        this.installer = loginWebViewCookieInstaller;
    }

    /**
     * Static entry that forwards its arguments unchanged to handleCookieResult.
     */
    public static void onCookieResult(AtomicInteger acceptedCount, AtomicInteger remaining, LoginWebViewCookieInstaller installer, CookieManager cookieManager, List requests, int ignored, Boolean accepted) {
        handleCookieResult(acceptedCount, remaining, installer, cookieManager, requests, ignored, accepted);
    }

    /**
     * Example with three requests: remaining starts at 3 and the results are true, false, true.
     * acceptedCount ends at 2, and only the third callback sees remaining reach 0. That call
     * schedules the report with 2 accepted and 1 rejected.
     */
    public static final void handleCookieResult(AtomicInteger acceptedCount, AtomicInteger remaining, LoginWebViewCookieInstaller installer, CookieManager cookieManager, List requests, int ignored, Boolean accepted) {
        Intrinsics.checkNotNullParameter(acceptedCount, "$acceptedCount");
        Intrinsics.checkNotNullParameter(remaining, "$remaining");
        Intrinsics.checkNotNullParameter(installer, "this$0");
        Intrinsics.checkNotNullParameter(requests, "$requests");
        // Throws if the CookieManager callback delivers a null Boolean.
        Intrinsics.checkNotNullExpressionValue(accepted, "accepted");
        if (accepted.booleanValue()) {
            acceptedCount.incrementAndGet();
        }
        // The last callback flushes and reports the result.
        if (remaining.decrementAndGet() == 0) {
            // The report runs once per install, since only one decrement can reach zero.
            installer.runOnMainThread(new FlushAndReport(cookieManager, acceptedCount, installer, requests, ignored));
        }
    }

    public final void installCookies() {
        List<WebViewCookie> list = this.cookies;
        ArrayList<WebViewCookieWriteRequest> requests = new ArrayList<>();
        for (WebViewCookie webViewCookie : list) {
            WebViewCookieWriteRequest request = CookieRequests.toWriteRequest(webViewCookie);
            if (request != null) {
                requests.add(request);
            }
        }
        // Counts the cookies that produced no request; for example, 5 cookies giving 3 requests
        // means ignored=2.
        int size = this.cookies.size() - requests.size();
        if (requests.isEmpty()) {
            // An empty input list counts as success with count=0, while a non-empty list that
            // yields no valid requests is logged as a failure.
            if (this.cookies.isEmpty()) {
                Logger7.info(LoginWebViewCookieInstaller.TAG, "install login cookies succeeded, count=0");
                return;
            } else {
                Logger7.error(LoginWebViewCookieInstaller.TAG, "install login cookies failed, ignored=" + size);
                return;
            }
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Turns cookie acceptance on before any write, so the CookieManager does not refuse the
        // writes below.
        cookieManager.setAcceptCookie(true);
        // Must equal the number of setCookie calls; otherwise the count never reaches zero, or
        // reaches it early, and the report goes missing or comes too soon.
        AtomicInteger remaining = new AtomicInteger(requests.size());
        AtomicInteger acceptedCount = new AtomicInteger(0);
        LoginWebViewCookieInstaller loginWebViewCookieInstaller = this.installer;
        for (WebViewCookieWriteRequest request : requests) {
            cookieManager.setCookie(request.origin, request.header,
                    accepted -> handleCookieResult(acceptedCount, remaining, loginWebViewCookieInstaller, cookieManager, requests, size, accepted));
        }
    }

    /**
     * Function0 entry point: runs the install and returns Unit.
     */
    @Override
    public Object invoke() {
        installCookies();
        return Unit.INSTANCE;
    }
}
