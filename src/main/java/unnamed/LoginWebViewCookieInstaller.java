/*
 * Installs login cookies into the WebView CookieManager on the main thread. install logs the
 * start, then wraps the list in a CookieInstallTask and runs it through runOnMainThread. When the
 * writes finish, FlushAndReport calls dispatchResult, which picks a log level from the counts. The
 * handler is used only when a call arrives off the main looper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import com.obtaren.qwnote.webview.cookie.idl.WebViewCookie;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class LoginWebViewCookieInstaller implements CookieInstaller {
    @Deprecated
    @NotNull
    public static final String TAG = "LoginWebViewCookieInstaller";
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Handler mainHandler;

    /**
     * Passes mask 1, so the handler is created on the main looper.
     */
    public LoginWebViewCookieInstaller() {
        this(null, 1, null);
    }

    /**
     * Static bridge that lets FlushAndReport reach logInstallResult.
     */
    public static final void dispatchResult(LoginWebViewCookieInstaller installer, int acceptedCount, int rejectedCount, int ignoredCount) {
        installer.logInstallResult(acceptedCount, rejectedCount, ignoredCount);
    }

    public static final void dispatchOnMainThread(LoginWebViewCookieInstaller installer, Function0 action) {
        installer.runOnMainThread(action);
    }

    /**
     * Body of the posted Runnable: runs the wrapped action on the handler's thread.
     */
    public static final void invokeAction(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    @Override
    public void install(@NotNull List<WebViewCookie> cookies) {
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Logger7.info(TAG, "install login cookies started, count=" + cookies.size());
        runOnMainThread(new CookieInstallTask(cookies, this));
    }

    public final void logInstallResult(int acceptedCount, int rejectedCount, int ignoredCount) {
        // Examples: (3,0,0) logs success at info, and so does (0,0,0) with count=0. (2,1,0) logs
        // partial success at warn, and (0,2,1) logs failure at error.
        if (rejectedCount == 0 && ignoredCount == 0) {
            Logger7.info(TAG, "install login cookies succeeded, count=" + acceptedCount);
            return;
        }
        if (acceptedCount > 0) {
            Logger7.warn(TAG, StringBuilders.of("install login cookies partially succeeded, count=", acceptedCount, ", rejected=", rejectedCount, ", ignored=")
                    .append(ignoredCount).toString());
            return;
        }
        Logger7.error(TAG, "install login cookies failed, rejected=" + rejectedCount + ", ignored=" + ignoredCount);
    }

    public final void runOnMainThread(Function0<Unit> action) {
        // On the main looper the action runs at once, before this method returns. From any other
        // thread it is posted and runs later.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
            return;
        }
        mainHandler.post(() -> invokeAction(action));
    }

    public LoginWebViewCookieInstaller(@NotNull Handler mainHandler) {
        Intrinsics.checkNotNullParameter(mainHandler, "mainHandler");
        this.mainHandler = mainHandler;
    }

    // Bit 0 of the mask selects a handler on the main looper instead of the given one.
    public LoginWebViewCookieInstaller(Handler handler, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Handler(Looper.getMainLooper()) : handler);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
