/*
 * Immutable pairing of a page URL with the LiteWebView that shows it, with value equality and
 * hashing over both fields. The constructor and copy reject null arguments. component1 and
 * component2 support Kotlin destructuring, and copy$default takes the fields picked by a bit mask
 * from the existing instance.
 */
package unnamed;

import com.obtaren.qwnote.webview.LiteWebView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CachedWebPage {
    @NotNull
    public final String url;
    @NotNull
    public final LiteWebView webView;

    public CachedWebPage(@NotNull String url, @NotNull LiteWebView webView) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.url = url;
        this.webView = webView;
    }
    @NotNull
    public final String component1() {
        return this.url;
    }
    @NotNull
    public final LiteWebView component2() {
        return this.webView;
    }
    @NotNull
    public final CachedWebPage copy(@NotNull String url, @NotNull LiteWebView webView) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(webView, "webView");
        return new CachedWebPage(url, webView);
    }
    /**
     * Bit 1 keeps the current url and bit 2 keeps the current web view. For example, mask 2 with
     * url "b" gives a copy with url "b" and the same web view. The trailing Object is ignored.
     */
    public static CachedWebPage copy$default(CachedWebPage cachedWebPage, String url, LiteWebView webView, int mask, Object unused) {
        return cachedWebPage.copy((mask & 1) != 0 ? cachedWebPage.url : url, (mask & 2) != 0 ? cachedWebPage.webView : webView);
    }
    @NotNull
    public final String getUrl() {
        return this.url;
    }
    @NotNull
    public final LiteWebView getWebView() {
        return this.webView;
    }
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachedWebPage)) {
            return false;
        }
        CachedWebPage cachedWebPage = (CachedWebPage) other;
        // Equal only when both the url strings and the web views are equal; the url is compared
        // first so a mismatch skips the web view check.
        if (!Intrinsics.areEqual(this.url, cachedWebPage.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.webView, cachedWebPage.webView);
    }
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, combined as url hash * 31 + web view hash, so equal
        // pages always hash alike.
        return (this.url.hashCode() * 31) + this.webView.hashCode();
    }
    @Override
    @NotNull
    public String toString() {
        return "CachedWebPage(url=" + this.url + ", webView=" + this.webView + ")";
    }
}
