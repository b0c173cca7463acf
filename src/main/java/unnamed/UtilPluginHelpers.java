/*
 * Turns the JSON params of UtilPlugin's JS calls into request objects for sharing, saving,
 * previewing and opening pages, and builds the small JSON answers sent back. For share, save and
 * preview, a missing essential value gives null so that the caller can refuse the call. Opening a
 * link needs two steps: parseOpenRequest resolves the url against the current page, and
 * resolveOpenScope chooses where it opens. Sharing finds the showing Activity by unwrapping
 * ContextWrappers, then copies the file into the cache "share" folder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import com.obtaren.qwnote.webview.LiteWebViewOpenRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.io.FilesKt;

/** How UtilPlugin reads its JS calls' params and builds its answers. */
public final class UtilPluginHelpers {
    private UtilPluginHelpers() {
    }

    /** The image to share: params.url; null when blank. */
    public static RemoteImageRequest parseShareImageRequest(JSONObject params) {
        // optString returns "" for a missing key, so a missing url and a url of only spaces both
        // end up empty and give null.
        String url = params.optString("url").trim();
        return url.isEmpty() ? null : new RemoteImageRequest(url);
    }

    /**
     * Saving follows the same params.url rule as sharing.
     */
    public static RemoteImageRequest parseSaveImageRequest(JSONObject params) {
        return parseShareImageRequest(params);
    }

    /** Text to share: params.content (or params.url) with params.title as subject; null without text. */
    public static SystemTextShareRequest parseShareRequest(JSONObject params) {
        String text = params.optString("content").trim();
        if (text.isEmpty()) {
            text = params.optString("url").trim();
        }
        if (text.isEmpty()) {
            return null;
        }
        // A blank title becomes a null subject, not an empty string.
        String subject = params.optString("title").trim();
        return new SystemTextShareRequest(subject.isEmpty() ? null : subject, text);
    }

    /** The gallery to show: params.urls (at least one), starting at params.current. */
    public static PreviewImageRequest parsePreviewRequest(JSONObject params) throws JSONException {
        JSONArray array = params.optJSONArray("urls");
        if (array == null || array.length() == 0) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getString can throw JSONException for an unusable entry, and the method passes it
            // on.
            urls.add(array.getString(i));
        }
        // current is clamped into the list's range. With 3 urls, current 7 becomes min(7,2)=2, and
        // -1 becomes 0. showIndicator defaults to true and canRemove to false.
        int current = Math.max(0, Math.min(params.optInt("current", 0), urls.size() - 1));
        return new PreviewImageRequest(urls, current, params.optBoolean("showIndicator", true), params.optBoolean("canRemove", false));
    }

    /** A link the app's own handler took stays with it; other web links open in a new page, anything else in this one. */
    public static WebViewScope resolveOpenScope(String url, boolean delegated) {
        // A delegated link returns before the url is parsed at all.
        if (delegated) {
            return WebViewScope.PRIMARY_NAVIGATOR;
        }
        // The scheme comparison ignores case. A url with no scheme, or with a scheme such as
        // "tel", opens in the current web view.
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return WebViewScope.INDEPENDENT_WEB_VIEW;
        }
        return WebViewScope.CURRENT_WEB_VIEW;
    }

    /** A relative params.url is resolved against the current page. */
    public static LiteWebViewOpenRequest parseOpenRequest(JSONObject params, String currentUrl) {
        String url = params.optString("url");
        if (!currentUrl.isEmpty() && Uri.parse(url).getScheme() == null) {
            url = java.net.URI.create(currentUrl).resolve(url).toString();
        }
        // A missing title becomes "".
        return new LiteWebViewOpenRequest(url, params.optString("title"), null, false, null, null, 4 | 8 | 16 | 32, null);
    }

    public static Activity findActivity(Context context) {
        // Follows getBaseContext until it finds an Activity. It returns null when the chain ends
        // first, as it does for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The activity to share from, while it is still showing. */
    public static Activity findShareActivity(Context context) {
        Activity activity = findActivity(context);
        // An activity that is finishing or destroyed is treated as absent.
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }

    public static String guessMimeType(String path) {
        // Only the last path segment is passed for the lookup.
        return MimeTypes.INSTANCE.getMimeType(new File(path).getName()).mimeType;
    }

    /** Copies the file into the cache folder the app's file provider shares. */
    public static File copyForSharing(Context context, File file) throws IOException {
        File dir = new File(context.getCacheDir(), "share");
        // An existing folder is reused. A folder that cannot be created fails with IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // overwrite is true, so a file with the same name replaces any earlier copy, even one that
        // came from a different folder.
        return FilesKt.copyTo(file, new File(dir, file.getName()), true, 8192);
    }

    /**
     * Accepts either a nested object or a string holding JSON. For example, {"a":"{\"x\":1}"}
     * gives {x:1}. A missing key reads as "{}", and a value that does not parse as an object, such
     * as 5, gives an empty object.
     */
    public static JSONObject optJson(JSONObject params, String key) {
        JSONObject value = params.optJSONObject(key);
        if (value != null) {
            return value;
        }
        try {
            return new JSONObject(params.optString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Each value is stringified with String.valueOf, so a JSON null becomes "null" and a nested
     * object becomes its JSON text. The LinkedHashMap keeps the order in which keys() returned the
     * keys.
     */
    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, String.valueOf(json.opt(key)));
        }
        return map;
    }

    public static JSONObject immerseContainerInfo(boolean navigationTranslucent) {
        try {
            return new JSONObject().put("navigationTranslucent", navigationTranslucent);
        } catch (JSONException e) {
            // put declares the checked JSONException. It is rethrown unchecked so that callers
            // need no try, and the same pattern is used in the two answers below.
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject cancelledScanResult() {
        try {
            return new JSONObject().put("cancelled", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject scanResult(String text) {
        try {
            // A null text becomes "", so the answer always has a text key.
            return new JSONObject().put("text", text == null ? "" : text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
