/*
 * Helpers for recognising and taking apart links. Constants name the schemes, hosts, paths and
 * query keys. parseQueryParams splits a raw query on '&' and decodes each key and value with
 * safeUrlDecode, which first checks hasValidPercentEncoding so malformed escapes pass through
 * untouched. getUuidFromMinutesUri and extractTranscribeId pull an id out of specific host and
 * path shapes. validateHttpUrl accepts only trimmed http or https URLs with a host, and
 * isClientLaunch matches scheme and host pairs. All functions are stateless.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nQNNavigator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNNavigator.kt\ncom/obtaren/qwnote/saas/QNNavigatorKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,298:1\n1#2:299\n1855#3,2:300\n*S KotlinDebug\n*F\n+ 1 QNNavigator.kt\ncom/obtaren/qwnote/saas/QNNavigatorKt\n*L\n214#1:300,2\n*E\n")
public final class QNNavigatorKt {

    @NotNull
    public static final String BIZ_TYPE_KEY = "bizType";

    @NotNull
    public static final String BIZ_ORDER_KEY = "bizOrder";

    @NotNull
    public static final String FLOAT_TYPE = "float";

    @NotNull
    public static final String ONLINE_TYPE = "online";

    @NotNull
    public static final String VERSION_TAG = "5";

    @NotNull
    public static final String DETAIL_AGENT_TYPE = "detail_agent";
    public static final int DEFAULT_COUNT = 4;

    @NotNull
    public static final String DINGTALK_SCHEME = "dingtalk";

    @NotNull
    public static final String QWENNOTE_SCHEME = "qwennote";

    @NotNull
    public static final String HTTP_SCHEME = "http";

    @NotNull
    public static final String HTTPS_SCHEME = "https";

    @NotNull
    public static final String QWENNOTE_CLIENT_HOST = "qwennoteclient";

    @NotNull
    public static final String DINGTALK_CLIENT_HOST = "dingtalkclient";

    @NotNull
    public static final String SHANJI_HOST = "transcripts.example";

    @NotNull
    public static final String HOMEPAGE_PATH = "/page/homepage";

    @NotNull
    public static final String FLASH_VOICE_PRINT_PATH = "/page/flash_minutes_voice_print";

    @NotNull
    public static final String LINK_PATH = "/page/link";

    @NotNull
    public static final String OPEN_PLATFORM_LINK_ACTION = "/action/open_platform_link";

    @NotNull
    public static final String OPEN_MINI_APP_ACTION = "/action/open_mini_app";

    @NotNull
    public static final String FLASH_DETAIL_PATH = "/page/flash_minutes_detail";

    @NotNull
    public static final String FLASH_RECORD_PATH = "/page/flash_minutes_record";

    @NotNull
    public static final String MINUTES_INDEX_PATH = "/qwennote/minutes/index.html";

    @NotNull
    public static final String TRANSCRIBES_PATH = "/app/transcribes/";

    @NotNull
    public static final String URL_PARAM = "url";

    @NotNull
    public static final String MOBILE_LINK_PARAM = "mobileLink";

    @NotNull
    public static final String DD_MODE_PARAM = "ddMode";

    @NotNull
    public static final String MINI_APP_ID_PARAM = "miniAppId";

    @NotNull
    public static final String PANEL_HEIGHT_PARAM = "panelHeight";

    @NotNull
    public static final String CONTAINER_TYPE_PARAM = "containerType";

    @NotNull
    public static final String PAGE_PARAM = "page";

    @NotNull
    public static final String MINUTES_ID_PARAM = "minutesId";

    @NotNull
    public static final String UUID_PARAM = "uuid";

    @NotNull
    public static final String SOURCE_PARAM = "source";

    @NotNull
    public static final List<String> FILTERED_PARAM_KEYS = CollectionsKt.listOf(new String[]{"bizType", "bizOrder", "corpId", "templateId", "diyTemplateKey", "diyTemplateVersion", "extension"});

    public static final List access$getFILTERED_PARAM_KEYS$p() {
        return FILTERED_PARAM_KEYS;
    }

    public static final Map access$parseQuery(String query) {
        return parseQueryParams(query);
    }

    public static final String access$getTranscribeId(URI uri) {
        return extractTranscribeId(uri);
    }

    public static final String safeUrlDecode(String value) {
        // URLDecoder.decode throws IllegalArgumentException on an incomplete or non-hex escape, so
        // such input is returned unchanged: "50%" stays "50%". Input without '%' is still decoded,
        // so "a+b" becomes "a b".
        if (!hasValidPercentEncoding(value)) {
            return value;
        }
        try {
            String strDecode = URLDecoder.decode(value, Charsets.UTF_8.name());
            Intrinsics.checkNotNullExpressionValue(strDecode, "{\n        URLDecoder.dec\u2026rsets.UTF_8.name())\n    }");
            return strDecode;
        } catch (UnsupportedEncodingException unused) {
            return value;
        }
    }

    public static final boolean hasValidPercentEncoding(String value) {
        // Each '%' must be followed by two hex digits, and the next search starts after those two
        // so the escape's digits are not rechecked. "%41%2" fails because i = 5 is not below
        // length 5, while a string with no '%' passes.
        int percentIndex = StringsKt.indexOf(value, '%', 0, false);
        while (percentIndex >= 0) {
            int i = percentIndex + 2;
            if (i >= value.length() || !isHexDigit(value.charAt(percentIndex + 1)) || !isHexDigit(value.charAt(i))) {
                return false;
            }
            percentIndex = StringsKt.indexOf(value, '%', percentIndex + 3, false);
        }
        return true;
    }

    public static final boolean isHexDigit(char c) {
        // Upper bounds are exclusive: ':' follows '9', 'g' follows 'f' and 'G' follows 'F', so
        // only 0-9, a-f and A-F pass.
        return ('0' <= c && c < ':') || ('a' <= c && c < 'g') || ('A' <= c && c < 'G');
    }

    public static final boolean isClientLaunch(@NotNull String scheme, @Nullable String host) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        // Locale.ROOT keeps lowercasing independent of the device language, for example the
        // Turkish dotless i.
        String lowerCase = scheme.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // The qwennote scheme accepts either client host, the dingtalk scheme accepts only
        // dingtalkclient, and any other scheme fails. Hosts match ignoring case, and a null host
        // never matches.
        if (lowerCase.equals(QWENNOTE_SCHEME)) {
            if (StringsKt.equals(host, QWENNOTE_CLIENT_HOST, true) || StringsKt.equals(host, DINGTALK_CLIENT_HOST, true)) {
                return true;
            }
        } else {
            if (lowerCase.equals(DINGTALK_SCHEME)) {
                return StringsKt.equals(host, DINGTALK_CLIENT_HOST, true);
            }
        }
        return false;
    }

    /**
     * Returns the string from StringsKt.trim only when it is non-empty, parses as a URI with an
     * http or https scheme, and has a host that StringsKt.isBlank does not reject. Null input,
     * empty input or input that fails to parse gives null.
     */
    @Nullable
    public static final String validateHttpUrl(@Nullable String url) {
        String strObj;
        URI uri;
        // StringsKt.trim never returns null, so only a null url leaves here; whitespace-only input
        // is caught by the empty check that follows.
        if (url == null || (strObj = StringsKt.trim(url).toString()) == null) {
            return null;
        }
        String trimmedUrl = strObj.length() > 0 ? strObj : null;
        if (trimmedUrl == null) {
            return null;
        }
        try {
            uri = new URI(trimmedUrl);
        } catch (URISyntaxException unused) {
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        if (!StringsKt.equals(uri.getScheme(), HTTP_SCHEME, true) && !StringsKt.equals(uri.getScheme(), HTTPS_SCHEME, true)) {
            return null;
        }
        String host = uri.getHost();
        // java.net.URI leaves the host null when there is no server authority, as in "http:foo" or
        // a host containing an underscore, so both are rejected.
        if (host == null || StringsKt.isBlank(host)) {
            return null;
        }
        return trimmedUrl;
    }

    public static final Map<String, String> parseQueryParams(String query) {
        // A null or empty query gives an empty immutable map rather than null.
        if (query == null || query.length() == 0) {
            return MapsKt.emptyMap();
        }
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        Iterator it = StringsKt.split(query, new char[]{'&'}, false, 0).iterator();
        while (it.hasNext()) {
            String piece = (String) it.next();
            // Only the first '=' splits, so "a=b=c" maps a to "b=c". A piece without '=',
            // including the empty piece from "&&", is dropped.
            int separatorIndex = StringsKt.indexOf(piece, '=', 0, false);
            if (separatorIndex >= 0) {
                String strSubstring = piece.substring(0, separatorIndex);
                Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String key = safeUrlDecode(strSubstring);
                // Keys are decoded before the duplicate check, and the first value wins:
                // "a=1&b&a=2&c=%41" gives {a=1, c=A} in that order. Splitting before decoding
                // keeps an encoded %26 or %3D inside a value.
                if (!linkedHashMap.containsKey(key)) {
                    String strSubstring2 = piece.substring(separatorIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(strSubstring2, "this as java.lang.String).substring(startIndex)");
                    linkedHashMap.put(key, safeUrlDecode(strSubstring2));
                }
            }
        }
        return linkedHashMap;
    }

    /**
     * Only https URIs on a host accepted by QNWebUrls, with exactly the minutes index path, are
     * considered. A missing uuid, or one that StringsKt.trim reduces to empty, gives null.
     */
    @Nullable
    public static final String getUuidFromMinutesUri(@NotNull URI uri) {
        String uuid;
        String strObj;
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (StringsKt.equals(uri.getScheme(), HTTPS_SCHEME, true)) {
            // Both checks are exact: the path must equal the index path, so a trailing slash
            // fails, and getPath is already decoded.
            if (QNWebUrls.INSTANCE.isQwenHost(uri.getHost()) && Intrinsics.areEqual(uri.getPath(), MINUTES_INDEX_PATH)) {
                // The raw query is passed so that escapes are decoded only once, by
                // parseQueryParams after splitting.
                String rawUuid = parseQueryParams(uri.getRawQuery()).get("uuid");
                if (rawUuid == null || (strObj = StringsKt.trim(rawUuid).toString()) == null) {
                    uuid = null;
                } else {
                    uuid = strObj.length() > 0 ? strObj : null;
                }
                if (uuid != null) {
                    return uuid;
                }
            }
            return null;
        }
        return null;
    }

    public static final String extractTranscribeId(URI uri) {
        // The host must equal the transcript host ignoring case, so subdomains fail. A null host
        // also fails, and the scheme is not checked.
        if (!StringsKt.equals(uri.getHost(), SHANJI_HOST, true)) {
            return null;
        }
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        // Case-sensitive prefix check on the decoded path.
        if (!StringsKt.startsWith(path, TRANSCRIBES_PATH, false)) {
            return null;
        }
        String strObj = StringsKt.trim(StringsKt.removePrefix(path, TRANSCRIBES_PATH)).toString();
        // The trimmed rest must be non-empty and a single segment: "/app/transcribes/abc" gives
        // "abc", while "/app/transcribes/" and "/app/transcribes/abc/x" give null.
        if (strObj.length() <= 0 || StringsKt.contains(strObj, '/', false)) {
            return null;
        }
        return strObj;
    }
}
