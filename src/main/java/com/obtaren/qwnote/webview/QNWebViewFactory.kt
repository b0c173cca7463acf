/*
 * Keeps a spare platform WebView and a preloaded page ready so that opening a web screen can skip
 * building a WebView. create tries the preloaded page for a matching URL first, then the spare
 * view, and otherwise builds a new one. In each case it points the view's MutableContextWrapper at
 * the caller's context and posts delayed tasks to refill what it used. preload, preloadDedicated
 * and warmUpDedicated set the URLs and post the page build, while clear and the memory callbacks
 * destroy both cached views. Cached state is touched on the main looper, and calls from other
 * threads are reposted through mainHandler.
 */
package com.obtaren.qwnote.webview

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.MutableContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import unnamed.CachedWebPage
import unnamed.LiteWebViewDefaults
import unnamed.Logger7
import unnamed.QNWebUrls
import com.alibaba.doraemon.Doraemon
import unnamed.Slot

/**
 * Registered as component callbacks once, through initialize, so that memory pressure empties both
 * caches.
 */
object QNWebViewFactory : ComponentCallbacks2 {
    private const val TAG = "QNWebViewFactory"
    /**
     * The delay before the spare view is refilled. Each reschedule restarts it, so a burst of
     * calls leads to one refill 1000 ms after the last call.
     */
    private const val recycleDelayMs = 1_000L
    private const val preloadDelayMs = 1_000L
    private val mainHandler = Handler(Looper.getMainLooper())
    private val platformWebViewPool = Slot<WebView>()
    private val dedicatedPageCache = Slot<CachedWebPage>()
    private var callbacksRegistered = false
    private var capabilitiesLogged = false
    /**
     * Overwritten on every initialize call. It stays null until then, and both tasks do nothing
     * while it is null.
     */
    private var appContext: Context? = null
    /**
     * create compares the caller's URL against targetUrl, while preloadUrl is the address actually
     * loaded. Both stay null until configureDedicated runs.
     */
    private var targetUrl: String? = null
    private var preloadUrl: String? = null

    // Refills the single cached platform WebView.
    private val idleReleaseTask = Runnable {
        appContext?.let { fillPlatformPool(it) }
    }

    // Builds and preloads the dedicated page for the configured target URL.
    private val dedicatedWarmUpTask = Runnable {
        appContext?.let { fillDedicatedPage(it) }
    }

    private fun createPlatformView(context: Context): WebView {
        // The wrapper lets the view be built with the application context and later rebound to the
        // caller's context. rebindContext relies on this cast.
        val webView = WebView(MutableContextWrapper(context))
        LiteWebView.configureWebView(webView)
        return webView
    }

    private fun fillPlatformPool(context: Context) {
        // Builds a view only into an empty slot, so repeated task runs never stack extra views.
        if (platformWebViewPool.isEmpty) {
            platformWebViewPool.trySet(createPlatformView(context))
            Logger7.log(TAG, "warmUp cached=true")
        }
    }

    private fun fillDedicatedPage(context: Context) {
        val url = targetUrl ?: return
        val loadUrl = preloadUrl ?: return
        // The page is built only when both URLs are set and no page is cached yet.
        if (!dedicatedPageCache.isEmpty) return
        val contextWrapper = MutableContextWrapper(context)
        val webView = WebView(contextWrapper)
        LiteWebView.configureWebView(webView)
        val liteWebView = LiteWebView.create(contextWrapper, webView, LiteWebViewDefaults.options)
        liteWebView.startNavigation(loadUrl)
        // The page is stored under targetUrl, not preloadUrl. For example, preloadDedicated(ctx,
        // "A", "B") loads B, but create(ctx, "A") returns that page.
        dedicatedPageCache.trySet(CachedWebPage(url, liteWebView))
        Logger7.log(TAG, "warmUp dedicatedPageCached=true targetUrl=$url preloadUrl=$loadUrl")
    }

    @JvmStatic
    fun create(context: Context, url: String? = null): LiteWebView {
        check(Looper.myLooper() == Looper.getMainLooper()) { "QNWebViewFactory.create must be called on the main thread" }
        initialize(context.applicationContext)
        // Reuse needs an exact string match with the cached page's URL. A null url skips the
        // preloaded page entirely.
        val cachedPage = if (url != null) dedicatedPageCache.takeIf { page -> page.url == url } else null
        if (cachedPage != null) {
            rebindContext(cachedPage.webView.platformWebView, context)
            scheduleDedicatedWarmUp()
            Logger7.log(TAG, "create dedicatedPageCacheHit=true url=$url")
            return cachedPage.webView
        }
        val webView = platformWebViewPool.value
        // Emptying the slot right after reading it stops the same WebView from being handed out
        // twice.
        platformWebViewPool.value = null
        Logger7.log(TAG, "create platformCacheHit=${webView != null}")
        val resolvedWebView = webView ?: createPlatformView(context.applicationContext)
        rebindContext(resolvedWebView, context)
        scheduleTrimRelease()
        // A miss on the target URL, for example before the first build has finished, schedules a
        // page build for the next caller.
        if (url != null && url == targetUrl) {
            scheduleDedicatedWarmUp()
        }
        return LiteWebView.create(context, resolvedWebView, LiteWebViewDefaults.options)
    }

    private fun rebindContext(webView: WebView, context: Context) {
        (webView.context as MutableContextWrapper).baseContext = context
    }

    private fun scheduleIdleRelease() {
        mainHandler.removeCallbacks(idleReleaseTask)
        mainHandler.postDelayed(idleReleaseTask, recycleDelayMs)
    }

    private fun scheduleTrimRelease() {
        mainHandler.removeCallbacks(idleReleaseTask)
        mainHandler.postDelayed(idleReleaseTask, recycleDelayMs)
    }

    private fun scheduleDedicatedWarmUp() {
        mainHandler.removeCallbacks(dedicatedWarmUpTask)
        mainHandler.postDelayed(dedicatedWarmUpTask, preloadDelayMs)
    }

    private fun clearPlatformPool() {
        // Cancels pending refills first, so that a destroyed cache is not rebuilt by an already
        // queued task.
        mainHandler.removeCallbacks(idleReleaseTask)
        mainHandler.removeCallbacks(dedicatedWarmUpTask)
        val webView = platformWebViewPool.value
        platformWebViewPool.value = null
        if (webView != null) {
            webView.destroy()
            Logger7.log(TAG, "clear cached=true")
        }
        clearDedicatedPage()
    }

    private fun clearDedicatedPage() {
        val page = dedicatedPageCache.value
        dedicatedPageCache.value = null
        if (page != null) {
            page.webView.destroy()
            Logger7.log(TAG, "clear dedicatedPageCached=true url=${page.url}")
        }
    }

    /**
     * URLs are trimmed before use. A blank URL throws IllegalArgumentException, and when the call
     * comes from another thread it is raised inside the posted runnable on the main thread.
     */
    private fun configureDedicated(targetUrl: String, preloadUrl: String) {
        val normalizedTarget = targetUrl.trim()
        val normalizedPreload = preloadUrl.trim()
        require(normalizedTarget.isNotEmpty()) { "Dedicated WebView target URL must not be blank" }
        require(normalizedPreload.isNotEmpty()) { "Dedicated WebView preload URL must not be blank" }
        mainHandler.removeCallbacks(dedicatedWarmUpTask)
        // Destroying the old page before the URLs change stops a page loaded for the previous
        // target from matching the new one.
        clearDedicatedPage()
        this.targetUrl = normalizedTarget
        this.preloadUrl = normalizedPreload
        // Posted with no delay, unlike the rebuild that create schedules.
        mainHandler.post(dedicatedWarmUpTask)
    }

    @JvmStatic
    fun requestIdleRelease(context: Context) {
        val appContext = context.applicationContext
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initialize(appContext)
            scheduleIdleRelease()
            return
        }
        mainHandler.post {
            initialize(appContext)
            scheduleIdleRelease()
        }
    }

    @JvmStatic
    fun preload(context: Context, url: String) {
        // The same URL serves as both the match key and the address that is loaded.
        preloadDedicated(context, url, url)
    }

    @JvmStatic
    fun preloadDedicated(context: Context, targetUrl: String, preloadUrl: String) {
        val appContext = context.applicationContext
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initialize(appContext)
            configureDedicated(targetUrl, preloadUrl)
            return
        }
        mainHandler.post {
            initialize(appContext)
            configureDedicated(targetUrl, preloadUrl)
        }
    }

    /**
     * The start's warm-up (WebViewInitTask): preloads the agent page behind its preload page,
     * unless this channel skips preloading.
     */
    @JvmStatic
    fun warmUpDedicated() {
        // Falls back to Doraemon's context when initialize has not run yet. It returns silently if
        // no context or no preload URL is available.
        val context = appContext ?: Doraemon.getContext() ?: return
        val preloadUrl = QNWebUrls.INSTANCE.preloadUrl ?: return
        preloadDedicated(context, QNWebUrls.INSTANCE.qwenAppUrl, preloadUrl)
    }

    @JvmStatic
    fun clear() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearPlatformPool()
            return
        }
        mainHandler.post {
            clearPlatformPool()
        }
    }

    /**
     * Public and not limited to the main thread. Capabilities are logged and callbacks registered
     * only on the first call.
     */
    fun initialize(context: Context) {
        appContext = context
        this.logCapabilities(context)
        if (callbacksRegistered) return
        context.registerComponentCallbacks(this)
        callbacksRegistered = true
    }

    private fun logCapabilities(context: Context) {
        if (capabilitiesLogged) return
        capabilitiesLogged = true
        // May be null, in which case empty strings are logged.
        val packageInfo =
            WebViewCompat.getCurrentWebViewPackage(
                context,
            )
        Logger7.log(
            TAG,
            "[capabilities] androidSdk=${Build.VERSION.SDK_INT} package=${(packageInfo?.packageName ?: "")} version=${packageInfo?.versionName ?: ""}",
        )
    }

    override fun onTrimMemory(level: Int) {
        // Level 5 (TRIM_MEMORY_RUNNING_MODERATE) keeps the caches, while levels 10, 15, 20, 40, 60
        // and 80 clear them, including UI_HIDDEN at 20.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            clear()
        }
    }

    override fun onLowMemory() {
        clear()
    }

    /**
     * Configuration changes leave the cached views untouched.
     */
    override fun onConfigurationChanged(newConfig: Configuration) = Unit
}
