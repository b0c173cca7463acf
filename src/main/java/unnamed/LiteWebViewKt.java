/*
 * Helpers for a web view: extracting and checking hosts, building a JavaScript snippet that posts
 * a message into the page's bridge object, composing the user agent string and parsing an HTTP
 * Range header. buildUserAgentForUrl decides from the URL's host whether app segments are wanted,
 * then buildUserAgent uses the regex fields to find or add a host-app token and an app version
 * token before joining the result to the system user agent. containsToken keeps the app version
 * token from being inserted twice.
 */
package unnamed;

import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.ranges.LongRange;

@SourceDebugExtension("SMAP\nLiteWebView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebView.kt\ncom/obtaren/qwnote/webview/LiteWebViewKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1059:1\n1#2:1060\n766#3:1061\n857#3,2:1062\n1747#3,3:1064\n*S KotlinDebug\n*F\n+ 1 LiteWebView.kt\ncom/obtaren/qwnote/webview/LiteWebViewKt\n*L\n993#1:1061\n993#1:1062,2\n1009#1:1064,3\n*E\n")
public final class LiteWebViewKt {
    /**
     * Compared case-insensitively against the host that java.net.URI extracts in isTermsHost.
     */
    @NotNull
    public static final String termsHost = "terms.cdn.example";
    @NotNull
    public static final Regex dingTalkUaPattern = new Regex("AliApp\\(DingTalk/[^\\s)]+\\)");
    /**
     * Group 1 captures the version after "dv/" when that token starts the string or follows
     * whitespace.
     */
    @NotNull
    public static final Regex devVersionPattern = new Regex("(?:^|\\s)dv/([A-Za-z0-9._-]+)");
    /**
     * Group 1 captures the app version, which buildUserAgent rebuilds as a bare name/version
     * segment.
     */
    @NotNull
    public static final Regex appUaPattern = new Regex("(?:^|\\s)AliApp\\(QwenNote/([^\\s)]+)\\)");
    @NotNull
    public static final Regex whitespacePattern = new Regex("\\s+");

    /**
     * Returns an empty string rather than null when the URL is null or has no host.
     */
    public static final String extractHost(String url) {
        return parseHost(url);
    }

    /**
     * Null or malformed URLs, and URLs without a host, yield a null host, and the case-insensitive
     * compare then returns false.
     */
    public static final boolean isTermsHost(@Nullable String url) {
        String host;
        if (url != null) {
            try {
                host = new URI(url).getHost();
            } catch (URISyntaxException e) {
                host = null;
            }
        } else {
            host = null;
        }
        return StringsKt.equals(host, termsHost, true);
    }

    @NotNull
    public static final String buildNuvaCall(@NotNull String type, @Nullable JSONObject payload) {
        String payloadJson;
        Intrinsics.checkNotNullParameter(type, "type");
        // A missing payload becomes the JavaScript literal null, so the page still receives three
        // arguments.
        if (payload == null || (payloadJson = payload.toString()) == null) {
            payloadJson = "null";
        }
        // The type is JSON-quoted so quotes or backslashes in it cannot break out of the string
        // literal, while the payload is inserted as raw JSON; for type ready and payload {"a":1}
        // the call becomes __js_port__(1,"ready",{"a":1}). The window.nuva check and try/catch
        // keep pages without the bridge from throwing.
        return "if (window.nuva) {try{ window.nuva.__js_port__(1," + JSONObject.quote(type) + "," + payloadJson + ");}catch(e) {console.log(e);}}";
    }

    /**
     * Bit 4 of mask marks the third argument as omitted, in which case the app user agent is
     * included by default.
     */
    public static String buildUserAgent$default(String systemUserAgent, String appUserAgent, boolean includeAppUserAgent, int mask, Object marker) {
        if ((mask & 4) != 0) {
            includeAppUserAgent = true;
        }
        return buildUserAgent(systemUserAgent, appUserAgent, includeAppUserAgent);
    }

    @NotNull
    public static final String buildUserAgent(@NotNull String systemUserAgent, @Nullable String appUserAgent, boolean includeAppUserAgent) {
        Intrinsics.checkNotNullParameter(systemUserAgent, "systemUserAgent");
        // The trimmed system user agent is returned alone when app segments are not wanted or the
        // app user agent is null or blank.
        String systemUserAgentTrimmed = StringsKt.trim(systemUserAgent).toString();
        if (!includeAppUserAgent) {
            return systemUserAgentTrimmed;
        }
        String appUserAgentTrimmed = appUserAgent != null ? StringsKt.trim(appUserAgent).toString() : null;
        if (appUserAgentTrimmed == null) {
            appUserAgentTrimmed = "";
        }
        String appUserAgentValue = appUserAgentTrimmed;
        if (appUserAgentValue.length() == 0) {
            return systemUserAgentTrimmed;
        }
        // A blank captured version is treated as absent, so no app segment is built from it.
        MatchResult appMatch = appUaPattern.find(appUserAgentValue, 0);
        List<String> appGroups = appMatch != null ? appMatch.getGroupValues() : null;
        String appVersion = appGroups != null ? CollectionsKt.getOrNull(appGroups, 1) : null;
        if (appVersion != null && StringsKt.isBlank(appVersion)) {
            appVersion = null;
        }
        String appSegment = appVersion != null ? "QwenNote/" + appVersion : null;
        MatchResult dingTalkMatch = dingTalkUaPattern.find(appUserAgentValue, 0);
        if (dingTalkMatch != null) {
            // The app segment is a bare name/version token, so a match of appUaPattern, which
            // wraps it in parentheses, does not count as containing it; only an existing bare
            // token prevents the insertion.
            if (appSegment != null && !containsToken(appUserAgentValue, appSegment)) {
                // Insert the app token right after the existing DingTalk token
                MatchResult dingTalkResult = dingTalkMatch;
                appUserAgentValue = StringsKt.replaceRange(appUserAgentValue, dingTalkResult.getRange(), dingTalkResult.getValue() + " " + appSegment).toString();
            }
        } else {
            // Without a host-app token, one is prepended, using the dv/ version or the fallback
            // 8.3.50. The app segment and the original text follow, and null entries are dropped:
            // for "dv/9.1 extra" with no app version, the result is the new token with version
            // 9.1, then "dv/9.1 extra".
            MatchResult devVersionMatch = devVersionPattern.find(appUserAgentValue, 0);
            List<String> devVersionGroups = devVersionMatch != null ? devVersionMatch.getGroupValues() : null;
            String devVersion = devVersionGroups != null ? CollectionsKt.getOrNull(devVersionGroups, 1) : null;
            if (devVersion != null) {
                if (StringsKt.isBlank(devVersion)) {
                    devVersion = null;
                }
                if (devVersion == null) {
                    devVersion = "8.3.50";
                }
            } else {
                devVersion = "8.3.50";
            }
            appUserAgentValue = CollectionsKt.joinToString((Iterable) ArraysKt.filterNotNull(new String[] { "AliApp(DingTalk/" + devVersion + ")", appSegment, appUserAgentValue }), " ", "", "", -1, "...", null);
        }
        // Joins the system and app values with one space and drops blank entries, so no leading or
        // doubled spaces appear.
        Iterable<String> candidates = (Iterable<String>) CollectionsKt.listOf(new String[] { systemUserAgentTrimmed, appUserAgentValue });
        Collection<String> filtered = new ArrayList<>();
        for (Object element: candidates) {
            String value = (String)element;
            if (!StringsKt.isBlank(value)) {
                filtered.add(value);
            }
        }
        return CollectionsKt.joinToString(filtered, " ", "", "", -1, "...", null);
    }

    /**
     * Splits on runs of whitespace and looks for an exact, case-sensitive token match; a leading
     * space only adds an empty first token, which never matches a non-empty token.
     */
    public static final boolean containsToken(String text, String token) {
        List<String> tokens = whitespacePattern.split(text, 0);
        if (tokens instanceof Collection && ((Collection)tokens).isEmpty()) {
            return false;
        }
        for (String part: tokens) {
            if (Intrinsics.areEqual(part, token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null packageName never equals the non-null currentPackage, so it yields false, as do a
     * null or blank value.
     */
    public static final boolean isOwnPackage(@NotNull String currentPackage, @Nullable String packageName, @Nullable String value) {
        Intrinsics.checkNotNullParameter(currentPackage, "currentPackage");
        return Intrinsics.areEqual(packageName, currentPackage) && value != null && !StringsKt.isBlank(value);
    }

    @Nullable
    public static final LongRange parseByteRange(@Nullable String rangeHeader, long contentLength) {
        if (rangeHeader != null && !StringsKt.isBlank(rangeHeader) && contentLength > 0 && StringsKt.startsWith(rangeHeader, "bytes=", false)) {
            // Only the first range of a multi-range header is used
            String rangeSpec = StringsKt.removePrefix(rangeHeader, "bytes=");
            // A limit of 2 keeps extra dashes in the end part. Because "1-2-3" gives "1" and "2-3"
            // and the end fails to parse, it is treated as open-ended.
            List parts = StringsKt.split(StringsKt.substringBefore(rangeSpec, ',', rangeSpec), new char[] { '-' }, false, 2);
            if (parts.size() != 2) {
                return null;
            }
            String rangeStartValue = (String)parts.get(0);
            // A suffix range such as "bytes=-50" has an empty start that does not parse, so it
            // returns null.
            Long rangeStart = StringsKt.toLongOrNull(rangeStartValue);
            if (rangeStart == null) {
                return null;
            }
            String rangeEndValue = (String)parts.get(1);
            Long rangeEnd = StringsKt.toLongOrNull(rangeEndValue);
            // A missing or unparsable end means "to the last byte".
            long endValue = rangeEnd != null ? rangeEnd : (contentLength - 1);
            long startValue = rangeStart;
            // A start at or beyond the content length, a negative start or an end before the start
            // yields null; with length 500, "bytes=600-" returns null.
            if (0 <= startValue && startValue < contentLength && endValue >= startValue) {
                return new LongRange(startValue, endValue > contentLength - 1 ? contentLength - 1 : endValue);
            }
        }
        return null;
    }

    /**
     * App user agent segments are added only for hosts in JsApiAllowList.ALLOWED_HOSTS.
     */
    @NotNull
    public static final String buildUserAgentForUrl(@Nullable String url, @NotNull String systemUserAgent, @Nullable String appUserAgent) {
        Intrinsics.checkNotNullParameter(systemUserAgent, "systemUserAgent");
        return buildUserAgent(systemUserAgent, appUserAgent, JsBridgeUtils.isAllowedHost(url, JsApiAllowList.ALLOWED_HOSTS));
    }

    public static final String parseHost(String url) {
        String host;
        Uri uri;
        if (url == null || (uri = Uri.parse(url)) == null || (host = uri.getHost()) == null) {
            host = "";
        }
        return host;
    }
}
