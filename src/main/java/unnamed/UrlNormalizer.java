/*
 * Turns web origins, paths and path prefixes into canonical strings, using the empty string to
 * signal rejection. normalizeOrigin splits a raw origin and passes scheme, host and port to
 * buildOrigin, which lowercases them, allows only http and https, and drops default ports.
 * normalizePath percent-decodes first and then resolves dot segments, while normalizePrefix
 * refuses escapes and dot segments outright. The character predicates define what each form may
 * contain, and INSTANCE is the shared stateless instance.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension("SMAP\nH5OfflineUrls.kt\nKotlin\n*S Kotlin\n*F\n+ 1 H5OfflineUrls.kt\ncom/obtaren/qwnote/webview/utils/H5OfflineUrls\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Strings.kt\nkotlin/text/StringsKt___StringsKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,170:1\n1#2:171\n1083#3,2:172\n1083#3,2:174\n1766#3,2:182\n766#4:176\n857#4,2:177\n1747#4,3:179\n*S KotlinDebug\n*F\n+ 1 H5OfflineUrls.kt\ncom/obtaren/qwnote/webview/utils/H5OfflineUrls\n*L\n86#1:172,2\n111#1:174,2\n161#1:182,2\n114#1:176\n114#1:177,2\n115#1:179,3\n*E\n")
public final class UrlNormalizer {

    @NonNull
    public static final String SCHEME_HTTP = "http";

    @NonNull
    public static final String SCHEME_HTTPS = "https";

    public static final int HTTP_DEFAULT_PORT = 80;

    public static final int HTTPS_DEFAULT_PORT = 443;

    public static final int MAX_PORT = 65535;

    public static final int NO_PORT = -1;

    @NonNull
    public static final String SCHEME_SEPARATOR = "://";

    public static final char PATH_SEPARATOR = '/';

    public static final char PERCENT = '%';

    public static final int HEX_RADIX = 16;

    public static final int HEX_DIGIT_COUNT = 2;

    @NonNull
    public static final String CURRENT_DIR = ".";

    @NonNull
    public static final String PARENT_DIR = "..";

    @NonNull
    public static final UrlNormalizer INSTANCE = new UrlNormalizer(0);

    public UrlNormalizer() {
    }

    /** Decodes %XX escapes as UTF-8; returns null for a malformed escape. */
    public final String percentDecode(String str) {
        try {
            int index = 0;
            // Strings without '%' are returned as they are, which skips the byte buffer.
            if(!StringsKt.contains(str, '%', false)) {
                return str;
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream(str.length());
            while(index < str.length()) {
                char ch = str.charAt(index);
                if(ch == '%') {
                    // Two hex digits must follow the '%': for "a%2" (length 3) at index 1, index +
                    // 2 is 3, which is not below the length, so the input is rejected with null.
                    int lastHexIndex = index + 2;
                    if(lastHexIndex >= str.length()) {
                        return null;
                    }
                    String hex = str.substring(index + 1, index + 3);
                    Intrinsics.checkNotNullExpressionValue(hex, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // Each escape becomes one raw byte, so multi-byte UTF-8 sequences are rebuilt
                    // when the whole buffer is decoded at the end; "a%20b" yields "a b".
                    Integer value = StringsKt.toIntOrNull(hex, 16);
                    if(value == null) {
                        return null;
                    }
                    output.write((int)value);
                    index += 3;
                }
                else {
                    // Plain characters are re-encoded as UTF-8 bytes so they can share the buffer
                    // with the decoded escape bytes.
                    String text = String.valueOf(ch);
                    Charset charset = Charsets.UTF_8;
                    byte[] bytes = text.getBytes(charset);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    output.write(bytes);
                    ++index;
                }
            }
            byte[] decoded = output.toByteArray();
            Intrinsics.checkNotNullExpressionValue(decoded, "bytes.toByteArray()");
            return new String(decoded, Charsets.UTF_8);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isForbiddenChar(char c) {
        // Characters below space, DEL and backslash are refused in paths and prefixes.
        return c < ' ' || c == '\u007F' || c == '\\';
    }

    public final boolean isValidHost(String s) {
        if(s.length() > 0) {
            for(int index = 0; index < s.length(); ++index) {
                char c = s.charAt(index);
                // A slash or '@' would mean a path or user info inside the host; square brackets
                // are refused too, so bracketed IPv6 literals never pass.
                if(Character.isISOControl(c) || c == '/' || c == '@' || c == '[' || c == ']') {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final boolean isForbiddenPrefixChar(char c) {
        // Prefixes are compared literally, so escapes, queries and fragments are refused rather
        // than decoded.
        return this.isForbiddenChar(c) || c == '%' || c == '?' || c == '#';
    }

    /** Builds a lowercased "scheme://host[:port]" origin, or "" when any part is invalid. */
    @NonNull
    public final String buildOrigin(@Nullable String scheme, @Nullable String host, int port) {
        String normalizedScheme = null;
        String normalizedHost = null;
        if(scheme != null) {
            CharSequence trimmedScheme = StringsKt.trim(scheme);
            if(trimmedScheme != null) {
                String schemeText = trimmedScheme.toString();
                Locale schemeLocale = Locale.ROOT;
                normalizedScheme = schemeText.toLowerCase(schemeLocale);
            }
        }
        if(normalizedScheme == null) {
            normalizedScheme = "";
        }
        // Only http and https origins are accepted; a null scheme becomes "" and fails here.
        if(!normalizedScheme.equals("http") && !normalizedScheme.equals("https")) {
            return "";
        }
        if(host != null) {
            CharSequence trimmedHost = StringsKt.trim(host);
            if(trimmedHost != null) {
                String hostText = trimmedHost.toString();
                Locale hostLocale = Locale.ROOT;
                normalizedHost = hostText.toLowerCase(hostLocale);
            }
        }
        if(normalizedHost == null) {
            normalizedHost = "";
        }
        if(!this.isValidHost(normalizedHost)) {
            return "";
        }
        if(port == -1 || port > 0 && port <= 65535) {
            int defaultPort = normalizedScheme.equals("https") ? 443 : 80;
            return port == -1 || port == defaultPort ? normalizedScheme + "://" + normalizedHost : normalizedScheme + "://" + normalizedHost + ":" + port;
        }
        return "";
    }

    @NonNull
    public final String normalizeOrigin(@NonNull String rawOrigin) {
        Intrinsics.checkNotNullParameter(rawOrigin, "rawOrigin");
        CharSequence trimmed = StringsKt.trim(rawOrigin);
        String origin = trimmed.toString();
        int separatorIndex = StringsKt.indexOf(origin, "://", 0, false);
        // A missing separator or an empty scheme, as in "://a.test", is rejected.
        if(separatorIndex <= 0) {
            return "";
        }
        String scheme = origin.substring(0, separatorIndex);
        Intrinsics.checkNotNullExpressionValue(scheme, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String rest = origin.substring(separatorIndex + 3);
        Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
        // The authority runs to the first '/' or to the end; user info marked by '@' is rejected.
        String authority = StringsKt.substringBefore(rest, '/', rest);
        if(authority.length() == 0 || StringsKt.contains(authority, '/', false) || StringsKt.contains(authority, '@', false)) {
            return "";
        }
        int colonIndex = StringsKt.indexOf(authority, ':', 0, false);
        // No colon means no port, which is passed as -1.
        if(colonIndex < 0) {
            return this.buildOrigin(scheme, authority, -1);
        }
        String portText = authority.substring(colonIndex + 1);
        Intrinsics.checkNotNullExpressionValue(portText, "this as java.lang.String).substring(startIndex)");
        Integer parsedPort = NumberParseKt.toIntOrNull(portText);
        if(parsedPort == null) {
            return "";
        }
        int port = (int)parsedPort;
        String host = authority.substring(0, colonIndex);
        Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return this.buildOrigin(scheme, host, port);
    }

    @NonNull
    public final String normalizePath(@Nullable String path) {
        // Null and empty paths give "".
        if(path != null && (path.length() <= 0 ? null : path) != null) {
            // Decoding happens before any check or split, so an escaped backslash is refused and
            // an escaped slash acts as a separator.
            CharSequence decoded = this.percentDecode(path);
            if(decoded != null) {
                for(int index = 0; index < decoded.length(); ++index) {
                    if(INSTANCE.isForbiddenChar(decoded.charAt(index))) {
                        return "";
                    }
                }
                ArrayList segments = new ArrayList();
                // Empty and "." segments are dropped, and ".." removes the previous segment; ".."
                // with nothing left to remove rejects the whole path rather than stopping at the
                // root.
                for(Object part: StringsKt.split(decoded, new char[]{PATH_SEPARATOR}, false, 0)) {
                    String segment = (String)part;
                    // The hash case only narrows the candidates and the equals check inside
                    // decides, so any other segment with the same hash still reaches add.
                    switch(segment.hashCode()) {
                        case 0: {
                            if(segment.equals("")) {
                                continue;
                            }
                            break;
                        }
                        case 46: {
                            if(segment.equals(".")) {
                                continue;
                            }
                            break;
                        }
                        case 1472: {
                            if(segment.equals("..")) {
                                if(segments.isEmpty()) {
                                    return "";
                                }
                                segments.remove(CollectionsKt.getLastIndex(segments));
                                continue;
                            }
                            break;
                        }
                    }
                    segments.add(segment);
                }
                // The result has a leading slash and no trailing one: "/a/./b/../c%2Fd" decodes to
                // "/a/./b/../c/d" and becomes "/a/c/d", while "/" alone stays "/".
                return CollectionsKt.joinToString(segments, "/", "/", "", -1, "...", null);
            }
        }
        return "";
    }

    @NonNull
    public final String normalizePrefix(@NonNull String rawPrefix) {
        Intrinsics.checkNotNullParameter(rawPrefix, "rawPrefix");
        // Only surrounding whitespace is trimmed; a blank prefix gives "".
        CharSequence prefix = StringsKt.trim(rawPrefix).toString();
        if(prefix.length() == 0) {
            return "";
        }
        for(int index = 0; index < prefix.length(); ++index) {
            if(INSTANCE.isForbiddenPrefixChar(prefix.charAt(index))) {
                return "";
            }
        }
        Iterable parts = StringsKt.split(prefix, new char[]{PATH_SEPARATOR}, false, 0);
        ArrayList segments = new ArrayList();
        for(Object part: parts) {
            // Empty segments from repeated, leading or trailing slashes are dropped.
            if(((String)part).length() > 0) {
                segments.add(part);
            }
        }
        if(!segments.isEmpty()) {
            for(Object element: segments) {
                String segment = (String)element;
                // Dot segments are refused rather than resolved.
                if(Intrinsics.areEqual(segment, ".") || Intrinsics.areEqual(segment, "..")) {
                    return "";
                }
            }
        }
        // The output always starts and ends with a slash: " a//b " becomes "/a/b/", and a prefix
        // made only of slashes becomes "/".
        return segments.isEmpty() ? "/" : CollectionsKt.joinToString(segments, "/", "/", "/", -1, "...", null);
    }

    public UrlNormalizer(int i) {
    }

    /**
     * Relies on erased generics to throw a checked throwable from a method that declares none; the
     * return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
