/*
 * Turns a link string into navigation. dispatch trims the string, parses it as a URI and
 * lowercases the scheme. http and https links go to openHttpLink; any other link must pass
 * QNNavigatorKt.isClientLaunch and is then routed by its path, each route checking its scheme and
 * query parameters before starting an activity or the web launcher. handleUrl, dispatch and
 * openHttpLink return true only when they start something, and false for null, blank, unparsable
 * or rejected input. The open_platform_link route calls dispatch again with the nested mobileLink,
 * isRecursive set and depth one higher.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.content.Context;

import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.detail.MinutesDetailAgentActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeActivity;
import com.obtaren.qwnote.saas.voiceprint.VoicePrintRecordActivity;
import com.obtaren.qwnote.webview.WebLauncher;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

/**
 * Routes app-scheme deep links and http/https links to the matching screens.
 */
@SourceDebugExtension({"SMAP\nQNNavigator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNNavigator.kt\ncom/obtaren/qwnote/saas/QNNavigator\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,298:1\n1#2:299\n1855#3,2:300\n*S KotlinDebug\n*F\n+ 1 QNNavigator.kt\ncom/obtaren/qwnote/saas/QNNavigator\n*L\n135#1:300,2\n*E\n"})
public final class QNNavigator implements DeepLinkHandler {
    /**
     * Maximum recursion depth for nested deep link dispatch.
     */
    private static final int MAX_RECURSION_DEPTH = 4;

    // Created through the int constructor; both constructors are empty because the class holds no
    // state.
    @NonNull
    public static final QNNavigator INSTANCE = new QNNavigator(0);

    public QNNavigator() {
    }

    // Entry point at depth 0 with isRecursive false, so an http link without a minutes id is not
    // opened from here.
    @Override
    public boolean handleUrl(@NonNull Context context, @Nullable String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        return dispatch(context, url, false, 0);
    }

    /**
     * Dispatches a link; depth counts the nesting of platform links.
     */
    public final boolean dispatch(Context context, String url, boolean isRecursive, int depth) {
        // Depths 0 through 4 are handled, so platform links may nest four times; the next nested
        // call, at depth 5, returns false.
        if (depth > MAX_RECURSION_DEPTH) {
            return false;
        }

        if (url == null) {
            return false;
        }
        String trimmedUrl = StringsKt.trim(url).toString();
        if (trimmedUrl == null) {
            return false;
        }
        // A string that trims to nothing is rejected.
        if (!(trimmedUrl.length() > 0)) {
            trimmedUrl = null;
        }
        if (trimmedUrl == null) {
            return false;
        }

        URI uri;
        try {
            // Malformed syntax returns false instead of throwing.
            uri = new URI(trimmedUrl);
        } catch (URISyntaxException e) {
            return false;
        }

        String uriScheme = uri.getScheme();
        String scheme = null;
        if (uriScheme != null) {
            // Locale.ROOT makes the lowercasing independent of the device locale, so HTTPS matches
            // https.
            String lowerScheme = uriScheme.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerScheme, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            scheme = lowerScheme;
        }
        if (scheme == null) {
            // A link without a scheme goes on with an empty scheme, and isClientLaunch decides
            // whether it is handled.
            scheme = "";
        }

        if (scheme.equals("http") || scheme.equals("https")) {
            return openHttpLink(context, uri, trimmedUrl, isRecursive);
        }

        if (!QNNavigatorKt.isClientLaunch(scheme, uri.getHost())) {
            return false;
        }

        Map<String, String> queryParams = QNNavigatorKt.parseQueryParams(uri.getRawQuery());
        // Opaque URIs return a null path from getPath, so they are rejected here.
        String path = uri.getPath();
        if (path == null) {
            return false;
        }

        // Each case label is tested against the path's hashCode and then confirmed with equals, so
        // a different path that shares a hash still returns false.
        switch (path.hashCode()) {
            case -637614300: {
                if (!path.equals("/action/open_mini_app")) {
                    return false;
                }
                if (!scheme.equals("qwennote")) {
                    return false;
                }
                // The mini app panel opens only when ddMode is float and containerType is online;
                // both are checked through StringUtils6.equals with the flag true.
                if (!StringUtils6.equals(queryParams.get("ddMode"), "float", true)) {
                    return false;
                }
                if (!StringUtils6.equals(queryParams.get("containerType"), "online", true)) {
                    return false;
                }
                CharSequence miniAppId = queryParams.get("miniAppId");
                // miniAppId must be present and non-blank, though only page and panelHeight reach
                // the launcher.
                if (miniAppId == null || StringUtils6.isBlank(miniAppId)) {
                    return false;
                }
                // The page parameter must pass validateHttpUrl, and openPanel receives the value
                // it returns, not the raw parameter.
                String validatedHost = QNNavigatorKt.validateHttpUrl(queryParams.get("page"));
                if (validatedHost == null) {
                    return false;
                }
                WebLauncher webLauncher = WebLauncher.INSTANCE;
                String panelHeight = queryParams.get("panelHeight");
                if (panelHeight != null && !StringUtils6.isBlank(panelHeight)) {
                    // path is reused to carry the panel height; a missing or blank height is
                    // passed as null.
                    path = panelHeight;
                } else {
                    path = null;
                }
                webLauncher.openPanel(context, validatedHost, path);
                return true;
            }
            case 193111083: {
                if (!path.equals("/page/link")) {
                    return false;
                }
                if (!scheme.equals("qwennote")) {
                    return false;
                }
                String page = QNNavigatorKt.validateHttpUrl(queryParams.get("url"));
                if (page == null) {
                    return false;
                }
                WebLauncher.INSTANCE.openUrl(context, page);
                return true;
            }
            case 301488032: {
                if (!path.equals("/page/flash_minutes_voice_print")) {
                    return false;
                }
                // This is the one route that accepts a second scheme besides qwennote.
                if (!scheme.equals("qwennote") && !scheme.equals("dingtalk")) {
                    return false;
                }
                context.startActivity(VoicePrintRecordActivity.Launcher.createIntent(context, VoicePrintSource.APP));
                return true;
            }
            case 536495007: {
                if (!path.equals("/page/homepage")) {
                    return false;
                }
                if (!scheme.equals("qwennote")) {
                    return false;
                }
                context.startActivity(MinutesHomeActivity.Companion.createIntent(context));
                return true;
            }
            case 760979985: {
                if (!path.equals("/page/flash_minutes_detail")) {
                    return false;
                }
                if (!scheme.equals("qwennote")) {
                    return false;
                }
                String minutesId = queryParams.get("minutesId");
                if (minutesId == null) {
                    return false;
                }
                // The id is trimmed and must be non-empty. An exact, case-sensitive source of
                // detail_agent selects the agent detail screen.
                String trimmedId = StringsKt.trim(minutesId).toString();
                if (trimmedId == null) {
                    return false;
                }
                if (!(trimmedId.length() > 0)) {
                    return false;
                }
                context.startActivity(Intrinsics.areEqual(queryParams.get("source"), "detail_agent")
                        ? MinutesDetailAgentActivity.Companion2.createIntent(context, trimmedId)
                        : MinutesDetailActivity.Companion.createIntent(context, trimmedId));
                return true;
            }
            case 1161295377: {
                if (!path.equals("/page/flash_minutes_record")) {
                    return false;
                }
                // bizType must be exactly the string "5", and bizOrder must be present and
                // non-blank.
                if (!scheme.equals("qwennote") || !Intrinsics.areEqual(queryParams.get("bizType"), "5")) {
                    return false;
                }
                CharSequence bizOrder = queryParams.get("bizOrder");
                if (bizOrder == null || StringUtils6.isBlank(bizOrder)) {
                    return false;
                }
                // Forward only the known record parameters that carry a value
                Map<String, String> extraParams = new LinkedHashMap<>();
                // The LinkedHashMap keeps entries in the order of FILTERED_PARAM_KEYS.
                for (String key : QNNavigatorKt.FILTERED_PARAM_KEYS) {
                    String value = queryParams.get(key);
                    if (value != null && !StringUtils6.isBlank(value)) {
                        extraParams.put(key, value);
                    }
                }
                // Only extraParams carries data from the link; the other arguments are fixed.
                context.startActivity(MinutesRealtimeActivity.Companion.newIntentWithDefaults(
                        MinutesRealtimeActivity.Companion, context, null, false, null, extraParams, 14, null));
                return true;
            }
            case 2131209787: {
                if (!path.equals("/action/open_platform_link")) {
                    return false;
                }
                if (!scheme.equals("qwennote")) {
                    return false;
                }
                String mobileLink = queryParams.get("mobileLink");
                // A missing mobileLink makes the nested call return false at its null check.
                // Passing isRecursive true lets an http mobileLink open in the web view.
                return dispatch(context, mobileLink, true, depth + 1);
            }
            default:
                return false;
        }
    }

    /**
     * Opens http/https links: links carrying a minutes id open the detail page,
     * others open in the web view only for nested platform links.
     */
    private boolean openHttpLink(Context context, URI uri, String url, boolean isRecursive) {
        // The id comes from getUuidFromMinutesUri or, failing that, extractTranscribeId. Either
        // way it opens a detail screen, even for a top-level call.
        String uuid = QNNavigatorKt.getUuidFromMinutesUri(uri);
        if (uuid == null) {
            uuid = QNNavigatorKt.extractTranscribeId(uri);
        }
        if (uuid != null) {
            Map<String, String> queryParams = QNNavigatorKt.parseQueryParams(uri.getRawQuery());
            boolean isDetailAgent = Intrinsics.areEqual(queryParams.get("source"), "detail_agent");
            context.startActivity(isDetailAgent
                    ? MinutesDetailAgentActivity.Companion2.createIntent(context, uuid)
                    : MinutesDetailActivity.Companion.createIntent(context, uuid));
            return true;
        }

        // An http link without an id is opened only when it was nested in a platform link.
        if (!isRecursive) {
            return false;
        }
        // The trimmed link string is validated, not the parsed URI.
        String validatedUrl = QNNavigatorKt.validateHttpUrl(url);
        if (validatedUrl == null) {
            return false;
        }
        WebLauncher.INSTANCE.openUrl(context, validatedUrl);
        return true;
    }

    public QNNavigator(int i) {
    }
}
