/*
 * JavaScript-facing utility bridge for a web view: each @JsApiMethod reads JSON params and answers
 * through a ResultCallback9. Its calls cover image share, save and preview, link opening, QR
 * scanning, text and audio sharing, tracking and container info. Image work takes two hops:
 * fetchImage downloads on a single-thread executor through executeAsync, and postIfAlive delivers
 * the result back on the web view's thread. runImageTask turns IOException,
 * IllegalArgumentException and SecurityException from a task into posted error replies. The
 * volatile isReleased flag, set by onDestroy as it shuts the executor down, stops new tasks and
 * drops results that are posted later.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;

import androidx.core.content.FileProvider;

import com.obtaren.qwnote.ui.image.FullScreenImageActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;
import com.obtaren.qwnote.webview.LiteWebViewOpenRequest;
import com.obtaren.qwnote.webview.LiteWebViewUrlConfig;
import com.obtaren.qwnote.webview.R;
import com.obtaren.qwnote.webview.scan.ScanContract;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class UtilPlugin extends JsApiPlugin {

    /**
     * Single thread, so downloads and saves run one at a time in submission order; onDestroy shuts
     * it down.
     */
    @NotNull
    public final ExecutorService executor;

    /**
     * Only openLink consults this limiter.
     */
    @NotNull
    public final InvokeThrottle throttle;

    /**
     * Written by onDestroy and read from the executor thread in postIfAlive, so the write must be
     * visible across threads.
     */
    public volatile boolean isReleased;

    /**
     * Codes sent to the page: 1 generic failure, 13 throttled, 2 bad params, 4 permission denied;
     * the callback classes hard-code the same 1 and 4.
     */
    @Deprecated
    public static final int ERROR_FAILED = 1;

    @Deprecated
    public static final int ERROR_TOO_FREQUENT = 13;

    @Deprecated
    public static final int ERROR_INVALID_PARAM = 2;

    @Deprecated
    public static final int ERROR_PERMISSION_DENIED = 4;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Each plugin instance owns its own throttle and worker thread.
     */
    public UtilPlugin() {
        this.throttle = new InvokeThrottle(0L, 1, null);
        ExecutorService somePool = Executors.newSingleThreadExecutor();
        this.executor = somePool;
    }

    /**
     * Reads the page's cookies for the URL and the web view's user agent on the calling thread and
     * passes them to ImageFileManager.download on the executor. The file reaches callback on the
     * web view thread, and download failures reach responder through runImageTask.
     */
    public final void fetchImage(final String imageUrl, ResultCallback9 responder, Function1<? super RemoteImageFile, Unit> callback) {
        String imageCookies = CookieManager.getInstance().getCookie(imageUrl);
        String imageUa = getWebView().getPlatformWebView$qwen_note_webview_release().getSettings().getUserAgentString();

        final class FetchImageTask extends Lambda<Unit> implements Function0<Unit> {
            FetchImageTask() {
                super(0);
            }

            public final void fetch() {
                try {
                    ImageFileManager helper = ImageFileManager.INSTANCE;
                    Context applicationContext = getWebView().getContext().getApplicationContext();
                    RemoteImageFile copy = helper.download(applicationContext, imageUrl, imageCookies, imageUa);
                    postIfAlive(new ImageResultCallback(callback, copy));
                } catch (Throwable throwable) {
                    // Rethrown unchanged so runImageTask sees the original IOException,
                    // IllegalArgumentException or SecurityException; other types are not caught
                    // there.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public Unit invoke() {
                fetch();
                return Unit.INSTANCE;
            }
        }
        executeAsync(responder, new FetchImageTask());
    }

    /**
     * Runs task on the executor, wrapped in runImageTask. A released plugin gets an ERROR_FAILED
     * reply at once instead of a queued task.
     */
    public final void executeAsync(final ResultCallback9 responder, final Function0<Unit> task) {
        if (isReleased) {
            responder.onErrorCode(ERROR_FAILED, "Image operation unavailable");
            return;
        }
        try {
            executor.execute(() -> runImageTask(task, this, responder));
        } catch (RejectedExecutionException exception) {
            responder.onErrorCode(ERROR_FAILED, "Image operation unavailable");
        }
    }

    /**
     * Queues task on the web view's thread. isReleased is checked here to skip posting, and again
     * in runIfAlive when the task runs, since release can happen in between.
     */
    public final void postIfAlive(final Function0<Unit> task) {
        if (isReleased) {
            return;
        }
        getWebView().post(() -> runIfAlive(this, task));
    }

    @Override
    public void onDestroy() {
        // The flag is set before shutdownNow, so a task interrupted by the shutdown already finds
        // the plugin released when it tries to post.
        isReleased = true;
        executor.shutdownNow();
    }

    /**
     * Params and a usable Activity are checked before any download, so bad input fails without
     * network work; the fetched image then goes to ShareImageCallback on the web view thread.
     */
    @JsApiMethod
    public final void shareImage(@NotNull JSONObject args, @NotNull ResultCallback9 cb) {
        RemoteImageRequest request = UtilPluginHelpers.parseShareImageRequest(args);
        if (request == null) {
            cb.onErrorCode(ERROR_INVALID_PARAM, "Params is invalid");
            return;
        }
        Context tmpContext = getWebView().getContext();
        Activity activity = UtilPluginHelpers.findShareActivity(tmpContext);
        if (activity == null) {
            cb.onErrorCode(ERROR_FAILED, "Invalid context for sharing");
            return;
        }
        fetchImage(request.imageUrl, cb, new ShareImageCallback(activity, cb));
    }

    /**
     * The throttle runs first, so a rejected call does nothing else. An optional DeepLinkHandler
     * from JsApiHooks may claim the URL, and resolveOpenScope combines the URL with that outcome
     * to choose where it opens.
     */
    @JsApiMethod
    public final void openLink(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        if (!throttle.tryAcquire(System.currentTimeMillis())) {
            responder.onErrorCode(ERROR_TOO_FREQUENT, "invoke too fast");
            return;
        }
        String targetUrl = params.optString("url");
        DeepLinkHandler handler = JsApiHooks.linkHandler;
        boolean delegated = false;
        if (handler != null) {
            Context tmpContext = getWebView().getContext();
            delegated = handler.handleUrl(tmpContext, targetUrl);
        }
        WebViewScope scope = UtilPluginHelpers.resolveOpenScope(targetUrl, delegated);
        // PRIMARY_NAVIGATOR only replies success here; CURRENT_WEB_VIEW loads in this web view;
        // INDEPENDENT_WEB_VIEW asks the navigator for a separate one and maps its result.
        switch (scope) {
            case PRIMARY_NAVIGATOR:
                Responses.respondSuccess(responder);
                return;
            case CURRENT_WEB_VIEW:
                // Posted, so the success reply below goes out before the load begins.
                getWebView().post(() -> loadUrlInWebView(this, targetUrl));
                responder.onSuccess(new JSONObject());
                return;
            case INDEPENDENT_WEB_VIEW:
                String currentUrl = getWebView().getUrl();
                LiteWebViewOpenRequest openRequest = UtilPluginHelpers.parseOpenRequest(params, currentUrl == null ? "" : currentUrl);
                LiteWebViewNavigator navi = LiteWebViewNavigator.INSTANCE;
                Context tmpContext2 = getWebView().getContext();
                OpenResult result = navi.dispatch(tmpContext2, openRequest);
                switch (result) {
                    case OPENED:
                        Responses.respondSuccess(responder);
                        return;
                    case TOO_MANY:
                        responder.onErrorCode(ERROR_FAILED, "too many links to open");
                        return;
                    case FAILED:
                        responder.onErrorCode(ERROR_FAILED, "launch webview fail");
                        return;
                    // Any other navigator result sends no reply.
                    default:
                        return;
                }
            // Any other scope sends no reply.
            default:
                return;
        }
    }

    /**
     * Parses the gallery request, launches the full-screen image activity, and replies only when
     * that activity returns a result.
     */
    @JsApiMethod
    public final void previewImage(@NotNull JSONObject params, @NotNull final ResultCallback9 responder) {
        PreviewImageRequest request = null;
        try {
            request = UtilPluginHelpers.parsePreviewRequest(params);
        } catch (JSONException exception) {
            // malformed parameters are reported as invalid below
        }

        // Covers both a JSONException from parsing and a parser that returns null.
        if (request == null) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "Invalid parameters");
            return;
        }
        FullScreenImageActivity.Launcher launcher = FullScreenImageActivity.launcher;
        Context tmpContext = getWebView().getContext();
        Intent tmpIntent = launcher.buildGalleryIntent(tmpContext, request.imageUrls, request.currentIndex, request.showIndicator, request.canRemove);
        launchForResult(tmpIntent, (requestCode, intent) -> onPreviewResult(responder, requestCode, intent));
    }

    /**
     * The request is validated first; what follows depends on the Android version.
     */
    @JsApiMethod
    public final void saveImage(@NotNull JSONObject params, @NotNull final ResultCallback9 responder) {
        final RemoteImageRequest copy = UtilPluginHelpers.parseSaveImageRequest(params);
        if (copy == null) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "Params is invalid");
            return;
        }
        // From Android 10 (API 29) on, the save starts at once. Earlier versions first request
        // WRITE_EXTERNAL_STORAGE with a localized reason, and onSavePermissionResult either
        // continues or reports denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageFile(copy, responder);
            return;
        }
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                getWebView().getContext().getString(R.string.save_image_permission_reason),
                (granted, permissionState) -> onSavePermissionResult(this, copy, responder, granted, permissionState));
    }

    /**
     * Chains two executor hops: fetchImage downloads and delivers the file on the web view thread,
     * then SaveFetchedImage submits a SaveImageTask back to the executor to write it to the
     * gallery. Both hops report errors through the same callback.
     */
    public final void saveImageFile(final RemoteImageRequest request, final ResultCallback9 callback) {
        final class SaveFetchedImage extends Lambda<Unit> implements Function1<RemoteImageFile, Unit> {
            SaveFetchedImage() {
                super(1);
            }

            public final void save(@NotNull RemoteImageFile image) {
                UtilPlugin plugin = UtilPlugin.this;
                ResultCallback9 responder = callback;
                // Submitted to the executor instead of run here, which keeps gallery I/O off the
                // web view thread.
                plugin.executeAsync(responder, new SaveImageTask(plugin, image, responder));
            }

            @Override
            public Unit invoke(RemoteImageFile image) {
                save(image);
                return Unit.INSTANCE;
            }
        }
        fetchImage(request.imageUrl, callback, new SaveFetchedImage());
    }

    /**
     * Builds the scan intent from ScanContract with a localized prompt; the same contract instance
     * later parses the result in onScanResult.
     */
    @JsApiMethod
    public final void scan(@NotNull JSONObject params, @NotNull final ResultCallback9 responder) {
        final ScanContract contract = new ScanContract();
        String prompt = getWebView().getContext().getString(R.string.scan_distant_qr_prompt);
        ScanRequest request = new ScanRequest(prompt);
        Context tmpContext = getWebView().getContext();
        Intent intent = contract.createIntent(tmpContext, request);
        launchForResult(intent, (code, intent2) -> onScanResult(contract, responder, code, intent2));
    }

    /**
     * Shares plain text with an optional subject through the system chooser. Unlike shareText, it
     * finds its Activity with findShareActivity, depends on parseShareRequest returning null to
     * reject missing content, and reports both caught failures as ERROR_FAILED.
     */
    @JsApiMethod
    public final void share(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        SystemTextShareRequest request = UtilPluginHelpers.parseShareRequest(params);
        if (request == null) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "No share content");
            return;
        }
        Context tmpContext = getWebView().getContext();
        Activity activity = UtilPluginHelpers.findShareActivity(tmpContext);
        if (activity == null) {
            responder.onErrorCode(ERROR_FAILED, "Invalid context for sharing");
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND")
                .setType("text/plain")
                .putExtra("android.intent.extra.TEXT", request.text);
        String str = request.subject;
        if (str != null) {
            intent.putExtra("android.intent.extra.SUBJECT", str);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, null));
            responder.onSuccess(new JSONObject());
        } catch (ActivityNotFoundException e) {
            responder.onErrorCode(ERROR_FAILED, "No app available to handle share");
        } catch (SecurityException exception) {
            responder.onErrorCode(ERROR_FAILED, "Failed to open system share");
        }
    }

    /**
     * Dispatches on the integer "type": 1 shares the trimmed url, 4 shares the trimmed title, 2
     * and 3 are rejected. Any other value shares url as audio, including a missing type, which
     * optInt reads as 0.
     */
    @JsApiMethod
    public final void systemShare(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Context tmpContext = getWebView().getContext();
        Activity activity = UtilPluginHelpers.findActivity(tmpContext);
        if (activity == null) {
            responder.onErrorCode(ERROR_FAILED, "Invalid context for sharing");
            return;
        }
        int type = params.optInt("type");
        switch (type) {
            case 1:
                String shareUrl = params.optString("url");
                shareText(activity, StringsKt.trim(shareUrl).toString(), "Android not support empty link", responder);
                break;
            case 2:
            case 3:
                responder.onErrorCode(ERROR_INVALID_PARAM, "image system share is not supported");
                break;
            case 4:
                String shareTitle = params.optString("title");
                shareText(activity, StringsKt.trim(shareTitle).toString(), "param title must be not null", responder);
                break;
            default:
                String shareUrl2 = params.optString("url");
                shareAudio(activity, shareUrl2, responder);
                break;
        }
    }

    /**
     * systemShare trims content first, so whitespace-only input such as "  " arrives empty and is
     * rejected with the caller's message.
     */
    public final void shareText(Activity activity, String content, String emptyError, ResultCallback9 responder) {
        if (content.length() == 0) {
            responder.onErrorCode(ERROR_INVALID_PARAM, emptyError);
            return;
        }
        Intent systemIntent = new Intent("android.intent.action.SEND")
                .setType("text/plain")
                .putExtra("android.intent.extra.TEXT", content);
        try {
            activity.startActivity(Intent.createChooser(systemIntent, null));
            responder.onSuccess(new JSONObject());
        } catch (ActivityNotFoundException e) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "No app available to handle share");
        }
    }

    /**
     * Checks in order that the URL is not blank, that the web view resolves it to a local path,
     * and that its MIME type begins with "audio/". It then copies the file for sharing, exposes
     * the copy through FileProvider and opens the chooser.
     */
    public final void shareAudio(Activity activity, String audioUrl, ResultCallback9 responder) {
        if (StringsKt.isBlank(audioUrl)) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "Audio URL is required");
            return;
        }
        String localFile = getWebView().resolveLocalPath(audioUrl);
        if (localFile == null) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "Invalid audio URL");
            return;
        }
        String mime = UtilPluginHelpers.guessMimeType(localFile);
        // Case-sensitive prefix test, so "audio/mpeg" passes and "video/mp4" is rejected.
        if (!StringsKt.startsWith(mime, "audio/", false)) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "Invalid audio file type");
            return;
        }
        try {
            // FileProvider exposes the copy, not the original path, so the copy must lie under a
            // configured provider root; otherwise the IllegalArgumentException handler below
            // replies.
            File prepared = UtilPluginHelpers.copyForSharing(activity, new File(localFile));
            Uri audioUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".qwennote.fileprovider", prepared);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
            Intent audioIntent = new Intent("android.intent.action.SEND")
                    .setType(mime)
                    .putExtra("android.intent.extra.STREAM", audioUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(audioIntent, null));
            responder.onSuccess(new JSONObject());
        } catch (IOException io) {
            responder.onErrorCode(ERROR_FAILED, "Failed to prepare audio file");
        } catch (IllegalArgumentException iae) {
            responder.onErrorCode(ERROR_FAILED, "Failed to expose audio file");
        } catch (ActivityNotFoundException anf) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "No app available to handle share");
        }
    }

    /**
     * Sends a tracking event to the UserTracker held by JsApiHooks, with value converted to a
     * string map. An empty key is rejected. With allowBackground true and a BackgroundTracker,
     * trackInBackground is used, otherwise track. With no tracker set, nothing is recorded but
     * success is still returned.
     */
    @JsApiMethod
    public final void ut(@NotNull JSONObject params, @NotNull ResultCallback9 cb) {
        String k = params.optString("key");
        if (k.length() == 0) {
            cb.onErrorCode(ERROR_INVALID_PARAM, "key is empty.");
            return;
        }
        JSONObject rawVal = UtilPluginHelpers.optJson(params, "value");
        Map<String, String> valueMap = UtilPluginHelpers.toStringMap(rawVal);
        UserTracker store = JsApiHooks.tracker;
        boolean allowBg = params.optBoolean("allowBackground", false);
        if (allowBg && (store instanceof BackgroundTracker)) {
            ((BackgroundTracker) store).trackInBackground(k, valueMap);
        } else if (store != null) {
            store.track(k, valueMap);
        }
        Responses.respondSuccess(cb);
    }

    /**
     * Derives container settings from the current page URL, using an empty string when there is
     * none, and replies with the navigationTranslucent flag shaped by immerseContainerInfo.
     */
    @JsApiMethod
    public final void getImmerseContainerInfo(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        LiteWebViewUrlConfig.Companion helper = LiteWebViewUrlConfig.Companion;
        String currentUrl = getWebView().getUrl();
        if (currentUrl == null) {
            currentUrl = "";
        }
        LiteWebViewUrlConfig cfgInfo = helper.fromUrl(currentUrl);
        JSONObject payload = UtilPluginHelpers.immerseContainerInfo(cfgInfo.navigationTranslucent);
        responder.onSuccess(payload);
    }

    /**
     * Runs on the web view thread through openLink's post.
     */
    public static final void loadUrlInWebView(UtilPlugin utilPlugin, String url) {
        utilPlugin.getWebView().loadWebUrl(url);
    }

    /**
     * Result code 2 means the gallery reported a removed image, and its URL comes back as a
     * one-element "removeImage" array. Any other code, or a null URL, replies with an empty
     * object.
     */
    public static final void onPreviewResult(ResultCallback9 responder, int code, Intent data) {
        try {
            String deleted = null;
            if (code == 2) {
                deleted = FullScreenImageActivity.launcher.getDeletedImageUrl(data);
            }
            JSONObject output = new JSONObject();
            if (deleted != null) {
                output.put("removeImage", new JSONArray().put(deleted));
            }
            responder.onSuccess(output);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Permission callback used before Android 10; only granted is consulted, not the
     * permission-state map.
     */
    public static final void onSavePermissionResult(UtilPlugin utilPlugin, RemoteImageRequest remoteImageRequest, ResultCallback9 responder, boolean granted, Map map) {
        if (granted) {
            utilPlugin.saveImageFile(remoteImageRequest, responder);
            return;
        }
        responder.onErrorCode(ERROR_PERMISSION_DENIED, "No permission to save image");
    }

    public static final void onScanResult(ScanContract contract, ResultCallback9 responder, int resultCode, Intent intent) {
        // Parsed before the result code is checked. Any code other than RESULT_OK is answered
        // as a cancelled scan, not as an error.
        String scanResult_raw = contract.parseResult(resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            responder.onSuccess(UtilPluginHelpers.cancelledScanResult());
            return;
        }
        responder.onSuccess(UtilPluginHelpers.scanResult(scanResult_raw));
    }

    /**
     * Executor-side wrapper for image tasks. Each mapped exception is answered by a posted
     * callback, so the reply runs on the web view thread: IOException and IllegalArgumentException
     * give code 1, SecurityException gives 4. Other exceptions are not caught here.
     */
    public static final void runImageTask(final Function0<Unit> task, final UtilPlugin utilPlugin, final ResultCallback9 responder) {
        try {
            // lets the IOException catch compile; the task may throw it undeclared
            if (false) {
                throw (IOException) null;
            }
            task.invoke();
        } catch (IOException tmpExpResIO) {
            utilPlugin.postIfAlive(new OperationFailedCallback(responder));
        } catch (IllegalArgumentException tmpExpResParam) {
            utilPlugin.postIfAlive(new ArgumentErrorCallback(responder));
        } catch (SecurityException tmpRuntimeEx) {
            utilPlugin.postIfAlive(new AccessDeniedCallback(responder));
        }
    }

    /**
     * Checks release again when the posted task actually runs, so a task posted before onDestroy
     * is dropped if it runs afterward.
     */
    public static final void runIfAlive(UtilPlugin utilPlugin, Function0<Unit> task) {
        if (!utilPlugin.isReleased) {
            task.invoke();
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
