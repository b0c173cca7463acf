/*
 * Turns a web page URL's query string into immutable display options for the lite web view:
 * navigation color and translucency, dark-mode support, full screen, window translucency, panel
 * target, panel height and dragging. Companion.fromUrl splits and percent-decodes the query into a
 * map, then picks the panel height text by key precedence. Each option has a small parser that
 * falls back to a default on missing or malformed input. withPanelHeight derives a copy with a
 * caller-supplied height. The Resources-taking methods combine these flags with the system
 * night-mode bits to choose colors.
 */
package com.obtaren.qwnote.webview;

import android.content.res.Resources;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import unnamed.NumberParseKt;
import org.jetbrains.annotations.Nullable;
import unnamed.Pair2;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringUtils6;
import kotlin.text.StringsKt;

@SourceDebugExtension(value = {"SMAP\nLiteWebViewUrlConfig.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebViewUrlConfig.kt\ncom/obtaren/qwnote/webview/LiteWebViewUrlConfig\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,202:1\n1#2:203\n*E\n"})
public final class LiteWebViewUrlConfig {
    // Minimum perceived brightness, on a 0..255 scale, at which isLightColor treats a
    // non-transparent color as light.
    public static final int BRIGHTNESS_THRESHOLD = 180;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String DARK_MODE_KEY = "dd_darkmode";
    // resolvePanelColor uses this color when effective dark mode is on and LIGHT_NAV_COLOR
    // otherwise, unless the window is translucent.
    public static final int DARK_NAV_COLOR = -15658735;
    public static final float DEFAULT_PANEL_HEIGHT_FRACTION = 0.83f;
    @NotNull
    public static final String DRAGGABLE_KEY = "draggable";
    @NotNull
    public static final String FULL_SCREEN_KEY = "dd_full_screen";
    public static final int LIGHT_NAV_COLOR = -1;
    public static final int MAX_PERCENT = 100;
    @NotNull
    public static final String MOBILE_HEIGHT_KEY = "mobileHeight";
    public static final int MIN_PERCENT = 1;
    @NotNull
    public static final String NAV_BGCOLOR_KEY = "dd_nav_bgcolor";
    // This key feeds navigationTranslucent. The similarly named navTranslucent parameter below
    // feeds panelNavigationTranslucent, so the two keys set different flags.
    @NotNull
    public static final String NAV_TRANSLUCENT_KEY = "dd_nav_translucent";
    @NotNull
    public static final String NAV_TRANSLUCENT_PARAM = "navTranslucent";
    // getPanelHeightParam tries panelHeight, then panelMode, then mobileHeight, in that order.
    @NotNull
    public static final String PANEL_HEIGHT_KEY = "panelHeight";
    @NotNull
    public static final String PANEL_MODE_KEY = "panelMode";
    @NotNull
    public static final String PANEL_VALUE = "panel";
    @NotNull
    public static final String PERCENT_SUFFIX = "percent";
    @NotNull
    public static final String SEMI_VALUE = "semi";
    public static final float SEMI_PANEL_HEIGHT_FRACTION = 0.5f;
    // A missing target, or one whose value doesn't match PANEL_VALUE, leaves targetPanelFlag
    // false.
    @NotNull
    public static final String TARGET_KEY = "target";

    @NotNull
    public static final String ANDROID_TRANSLUCENT_KEY = "dd_android_translucent";

    // Null when dd_nav_bgcolor is absent or is not 6 or 8 hex digits; resolveNavigationColor then
    // falls back to resolvePanelColor.
    @Nullable
    public final Integer navigationColor;
    // When it comes from parsePanelHeightFraction, it is 0.5, a value from 0.01 to 1.0, or 0.83.
    public final float panelHeightFraction;
    // Defaults to true when the draggable parameter is missing, while every other boolean option
    // built by fromUrl defaults to false.
    public final boolean draggable;
    public final boolean fullScreen;
    // Set only by the keyword semi, which parsePanelHeightFraction also maps to 0.5, so the two
    // stay in step.
    public final boolean isSemiPanel;
    public final boolean navigationTranslucent;
    public final boolean panelNavigationTranslucent;
    public final boolean supportsDarkMode;
    public final boolean targetPanelFlag;
    public final boolean windowTranslucent;

    public LiteWebViewUrlConfig(@Nullable Integer navigationColor, boolean navigationTranslucent, boolean supportsDarkMode, boolean fullScreen, boolean windowTranslucent, boolean targetPanelFlag, boolean panelNavigationTranslucent, float panelHeightFraction, boolean isSemiPanel, boolean draggable) {
        this.navigationColor = navigationColor;
        this.navigationTranslucent = navigationTranslucent;
        this.supportsDarkMode = supportsDarkMode;
        this.fullScreen = fullScreen;
        this.windowTranslucent = windowTranslucent;
        this.targetPanelFlag = targetPanelFlag;
        this.panelNavigationTranslucent = panelNavigationTranslucent;
        this.panelHeightFraction = panelHeightFraction;
        this.isSemiPanel = isSemiPanel;
        this.draggable = draggable;
    }

    @NotNull
    public final LiteWebViewUrlConfig copy(@Nullable Integer navigationColor, boolean navigationTranslucent, boolean supportsDarkMode, boolean fullScreen, boolean windowTranslucent, boolean targetPanelFlag, boolean panelNavigationTranslucent, float panelHeightFraction, boolean isSemiPanel, boolean draggable) {
        return new LiteWebViewUrlConfig(navigationColor, navigationTranslucent, supportsDarkMode, fullScreen, windowTranslucent, targetPanelFlag, panelNavigationTranslucent, panelHeightFraction, isSemiPanel, draggable);
    }

    public static LiteWebViewUrlConfig copy$default(
            LiteWebViewUrlConfig liteWebViewUrlConfig,
            Integer navigationColor,
            boolean navigationTranslucent,
            boolean supportsDarkMode,
            boolean fullScreen,
            boolean windowTranslucent,
            boolean targetPanelFlag,
            boolean panelNavigationTranslucent,
            float panelHeightFraction,
            boolean isSemiPanel,
            boolean draggable,
            int mask,
            Object unused) {
        if ((mask & 1) != 0) {
            navigationColor = liteWebViewUrlConfig.navigationColor;
        }
        return liteWebViewUrlConfig.copy(
                navigationColor,
                (mask & 2) != 0 ? liteWebViewUrlConfig.navigationTranslucent : navigationTranslucent,
                (mask & 4) != 0 ? liteWebViewUrlConfig.supportsDarkMode : supportsDarkMode,
                (mask & 8) != 0 ? liteWebViewUrlConfig.fullScreen : fullScreen,
                (mask & 16) != 0 ? liteWebViewUrlConfig.windowTranslucent : windowTranslucent,
                (mask & 32) != 0 ? liteWebViewUrlConfig.targetPanelFlag : targetPanelFlag,
                (mask & 64) != 0 ? liteWebViewUrlConfig.panelNavigationTranslucent : panelNavigationTranslucent,
                (mask & 128) != 0 ? liteWebViewUrlConfig.panelHeightFraction : panelHeightFraction,
                (mask & 256) != 0 ? liteWebViewUrlConfig.isSemiPanel : isSemiPanel,
                (mask & 512) != 0 ? liteWebViewUrlConfig.draggable : draggable);
    }

    @Override
    @NotNull
    public String toString() {
        return "LiteWebViewUrlConfig(navigationColor=" + this.navigationColor
                + ", navigationTranslucent=" + this.navigationTranslucent
                + ", supportsDarkMode=" + this.supportsDarkMode
                + ", fullScreen=" + this.fullScreen
                + ", windowTranslucent=" + this.windowTranslucent
                + ", targetPanel=" + this.targetPanelFlag
                + ", panelNavigationTranslucent=" + this.panelNavigationTranslucent
                + ", panelHeightFraction=" + this.panelHeightFraction
                + ", isSemiPanel=" + this.isSemiPanel
                + ", draggable=" + this.draggable + ')';
    }

    @Override
    public int hashCode() {
        Integer num = this.navigationColor;
        int navColorHash = (num == null ? 0 : num.hashCode()) * 31;
        int translucentHash = (navColorHash + (this.navigationTranslucent ? 1 : 0)) * 31;
        int darkModeHash = (translucentHash + (this.supportsDarkMode ? 1 : 0)) * 31;
        int fullScreenHash = (darkModeHash + (this.fullScreen ? 1 : 0)) * 31;
        int windowHash = (fullScreenHash + (this.windowTranslucent ? 1 : 0)) * 31;
        int targetPanelHash = (windowHash + (this.targetPanelFlag ? 1 : 0)) * 31;
        int panelNavigationTranslucentBit = this.panelNavigationTranslucent ? 1 : 0;
        // Float.hashCode pairs with the Float.compare used in equals, so NaN matches NaN and 0.0f
        // differs from -0.0f in both.
        int paramATHash = (((targetPanelHash + panelNavigationTranslucentBit) * 31) + Float.hashCode(this.panelHeightFraction)) * 31;
        int semiHash = (paramATHash + (this.isSemiPanel ? 1 : 0)) * 31;
        return semiHash + (this.draggable ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiteWebViewUrlConfig)) {
            return false;
        }
        LiteWebViewUrlConfig liteWebViewUrlConfig = (LiteWebViewUrlConfig) other;
        return !Intrinsics.areEqual(this.navigationColor, liteWebViewUrlConfig.navigationColor)
                ? false
                : this.navigationTranslucent != liteWebViewUrlConfig.navigationTranslucent
                        ? false
                        : this.supportsDarkMode != liteWebViewUrlConfig.supportsDarkMode
                                ? false
                                : this.fullScreen != liteWebViewUrlConfig.fullScreen
                                        ? false
                                        : this.windowTranslucent != liteWebViewUrlConfig.windowTranslucent
                                                ? false
                                                : this.targetPanelFlag != liteWebViewUrlConfig.targetPanelFlag
                                                        ? false
                                                        : this.panelNavigationTranslucent != liteWebViewUrlConfig.panelNavigationTranslucent
                                                                ? false
                                                                : !(Float.compare(this.panelHeightFraction, liteWebViewUrlConfig.panelHeightFraction) != 0)
                                                                        ? this.isSemiPanel == liteWebViewUrlConfig.isSemiPanel
                                                                                ? this.draggable == liteWebViewUrlConfig.draggable
                                                                                : false
                                                                        : false;
    }

    // With translucent navigation the answer follows effective dark mode alone: true unless dark
    // mode is both supported and on. Otherwise the resolved color is judged by brightness. For
    // example, a navigationColor with red, green and blue all 200 scores 200, which reaches 180
    // and gives true.
    public final boolean usesDarkNavigation(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        if (isNavigationTranslucentValue()) {
            return !isSystemDarkMode(resources);
        }
        return Companion.isLightColor(resolveNavigationColor(resources), resources);
    }

    public final boolean isSystemDarkMode(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // uiMode & 48 isolates the Configuration night-mode bits and 32 means night mode is on.
        // resolveDarkMode also requires supportsDarkMode, so a page without dd_darkmode=true never
        // counts as dark.
        return resolveDarkMode((resources.getConfiguration().uiMode & 48) == 32);
    }

    public final boolean resolveDarkMode(boolean systemDarkMode) {
        return isSupportsDarkMode() && systemDarkMode;
    }

    // A null argument, or one StringUtils6.isBlank accepts, returns this same instance, so the
    // URL's own height stays in force.
    @NotNull
    public final LiteWebViewUrlConfig withPanelHeight(@Nullable String panelHeight) {
        if (panelHeight == null) {
            return this;
        }
        if (StringUtils6.isBlank(panelHeight)) {
            panelHeight = null;
        }
        // Mask 639 sets bits 1 through 64 and 512, so every field except panelHeightFraction and
        // isSemiPanel keeps its current value and the false placeholders are ignored. "semi" gives
        // 0.5 and true, while "foo" gives 0.83 and false.
        return panelHeight == null
                ? this
                : copy$default(
                        this,
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        Companion.parsePanelHeightFraction(panelHeight),
                        Companion.isSemiPanelKeyword(panelHeight),
                        false,
                        639,
                        null);
    }

    @Nullable
    public final Integer getNavigationColorValue() {
        return this.navigationColor;
    }

    public final boolean isNavigationTranslucentValue() {
        return this.navigationTranslucent;
    }

    public final float getPanelHeightFractionValue() {
        return this.panelHeightFraction;
    }

    // Translucent navigation gives 0, a fully transparent color. Otherwise an explicit
    // dd_nav_bgcolor wins, and only its absence falls back to the panel color.
    public final int resolveNavigationColor(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        if (isNavigationTranslucentValue()) {
            return 0;
        }
        Integer num = this.navigationColor;
        return num != null ? num.intValue() : resolvePanelColor(resources);
    }

    public final int resolveStatusBarColor(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // The choice between the two fixed colors comes from usesDarkNavigation, so its
        // translucency and brightness rules apply here too.
        return usesDarkNavigation(resources) ? -16777216 : -1;
    }

    public final int resolvePanelColor(@NotNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        // A translucent window gives 0, which isLightColor treats as transparent. It then decides
        // from the raw system night bits, not from supportsDarkMode.
        if (windowTranslucent) return 0;
        return isSystemDarkMode(resources) ? DARK_NAV_COLOR : LIGHT_NAV_COLOR;
    }

    public final boolean isPanelNavigationTranslucentValue() {
        return this.panelNavigationTranslucent;
    }

    public final boolean isSupportsDarkModeValue() {
        return this.supportsDarkMode;
    }

    public final boolean isTargetPanelValue() {
        return this.targetPanelFlag;
    }

    public final boolean isWindowTranslucentValue() {
        return this.windowTranslucent;
    }

    public final boolean isSemiPanelValue() {
        return this.isSemiPanel;
    }

    public final boolean isDraggableEnabled() {
        return this.draggable;
    }

    public final boolean isSemiPanel() {
        return this.isSemiPanel;
    }

    public final boolean shouldShowPanel() {
        // target=panel alone is not enough: it must come with navTranslucent=true, unless full
        // screen is set.
        return this.fullScreen || (this.targetPanelFlag && this.panelNavigationTranslucent);
    }

    public final boolean isDraggable() {
        return this.draggable;
    }

    public final boolean isFullScreen() {
        return this.fullScreen;
    }

    public final boolean isFullScreenMode() {
        return this.fullScreen;
    }

    public final boolean isNavigationTranslucent() {
        return this.navigationTranslucent;
    }

    public final boolean isPanelNavigationTranslucent() {
        return this.panelNavigationTranslucent;
    }

    public final boolean isSupportsDarkMode() {
        return this.supportsDarkMode;
    }

    public final boolean isTargetPanel() {
        return this.targetPanelFlag;
    }

    public final boolean isWindowTranslucent() {
        return this.windowTranslucent;
    }

    public final float getPanelHeightFraction() {
        return this.panelHeightFraction;
    }

    @Nullable
    public final Integer getNavigationColor() {
        return this.navigationColor;
    }

    /** The companion's parser, as a static for Kotlin callers (LiteWebPageFragment). */
    @NotNull
    public static LiteWebViewUrlConfig fromUrl(@NotNull String url) {
        return Companion.fromUrl(url);
    }

    @SourceDebugExtension(value = {"SMAP\nLiteWebViewUrlConfig.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebViewUrlConfig.kt\ncom/obtaren/qwnote/webview/LiteWebViewUrlConfig$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,202:1\n1#2:203\n1#2:214\n1603#3,9:204\n1855#3:213\n1856#3:215\n1612#3:216\n*S KotlinDebug\n*F\n+ 1 LiteWebViewUrlConfig.kt\ncom/obtaren/qwnote/webview/LiteWebViewUrlConfig$Companion\n*L\n127#1:214\n127#1:204,9\n127#1:213\n127#1:215\n127#1:216\n*E\n"})
    public static final class Companion {

        public Companion() {
        }

        // Transparent colors follow the system theme; otherwise uses perceived brightness
        public final boolean isLightColor(int color, Resources resources) {
            // A zero alpha has no brightness of its own, so the raw night-mode bits decide: the
            // color counts as light unless the system is in night mode, and supportsDarkMode is
            // not consulted.
            if (Color.alpha(color) == 0) {
                return (resources.getConfiguration().uiMode & 48) != 32;
            }
            // Red, green and blue are weighted 299, 587 and 114 per thousand with integer
            // division. Pure red (255,0,0) scores 76 and counts as dark, while (200,200,200)
            // scores 200 and counts as light. Any nonzero alpha is ignored.
            return (((Color.red(color) * 299) + (Color.green(color) * 587)) + (Color.blue(color) * 114)) / 1000 >= LiteWebViewUrlConfig.BRIGHTNESS_THRESHOLD;
        }

        // Static forwarder that takes the companion explicitly and behaves exactly as
        // isLightColor.
        public static final boolean access$isLightColor(Companion companion, int color, Resources resources) {
            return companion.isLightColor(color, resources);
        }

        public final boolean isSemiPanelKeyword(@Nullable String value) {
            // The value is trimmed before an ignore-case comparison, so " SEMI " matches; null
            // never matches.
            return value != null && StringsKt.trim(value).toString().equalsIgnoreCase("semi");
        }

        public final String getPanelHeightParam(Map<String, String> map) {
            // panelHeight wins unless it is absent or StringUtils6.isBlank accepts it; panelMode
            // is then tried the same way. mobileHeight is returned as is, blank or not. A map with
            // none of the three keys yields an empty string.
            String panelHeight = map.get(LiteWebViewUrlConfig.PANEL_HEIGHT_KEY);
            if (!(panelHeight == null || StringUtils6.isBlank(panelHeight))) {
                return panelHeight;
            }
            String panelMode = map.get(LiteWebViewUrlConfig.PANEL_MODE_KEY);
            if (!(panelMode == null || StringUtils6.isBlank(panelMode))) {
                return panelMode;
            }
            String mobileHeight = map.get(LiteWebViewUrlConfig.MOBILE_HEIGHT_KEY);
            return mobileHeight == null ? "" : mobileHeight;
        }

        // "semi" gives half height, "<n>percent" with n in 1..100 gives n/100, anything else the default
        public final float parsePanelHeightFraction(@Nullable String value) {
            Integer parseRepetition;
            String percentValue = null;
            // Lowercasing with Locale.ROOT keeps the result independent of the device locale. Null
            // becomes an empty string, which matches neither branch and ends at 0.83.
            String lowerCaseToSpanCommon = value == null ? null : StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
            if (lowerCaseToSpanCommon == null) {
                lowerCaseToSpanCommon = "";
            }
            if (lowerCaseToSpanCommon.equals("semi")) {
                return 0.5f;
            }
            // The suffix test is case-sensitive, which is enough because the text is already
            // lowercase.
            if (StringsKt.endsWith(lowerCaseToSpanCommon, LiteWebViewUrlConfig.PERCENT_SUFFIX, false)) {
                percentValue = lowerCaseToSpanCommon;
            }
            if (percentValue != null) {
                // Only the text before the suffix is parsed, and the number must be from 1 to 100.
                // If "25percent" parses to 25 it gives 0.25, while "0percent" or "150percent" fall
                // out of range and end at 0.83.
                parseRepetition = NumberParseKt.toIntOrNull(StringsKt.removeSuffix(percentValue, LiteWebViewUrlConfig.PERCENT_SUFFIX));
                if (parseRepetition != null) {
                    int intValue = parseRepetition.intValue();
                    if (1 <= intValue && intValue < 101) {
                        return intValue / 100.0f;
                    }
                }
            }
            return 0.83f;
        }

        public final Map<String, String> parseQueryParams(String url) {
            ArrayList pairs;
            // Only the text after the first '?' and before the next '#' counts. A URL without '?'
            // yields an empty map.
            int queryStart = StringsKt.indexOf(url, '?', 0, false);
            if (queryStart < 0) {
                return MapsKt.emptyMap();
            }
            int fragmentStart = StringsKt.indexOf(url, '#', queryStart, false);
            String query = url.substring(queryStart + 1, fragmentStart < 0 ? url.length() : fragmentStart);
            Intrinsics.checkNotNullExpressionValue(query, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // Each piece is cut at its first '=', so values may contain '=': "a=b=c" gives key a
            // and value "b=c". A piece with no '=', such as a bare flag or the empty piece from
            // "&&", is dropped.
            Iterable pieces = StringsKt.split(query, new char[]{'&'}, false, 0);
            pairs = new ArrayList<>();
            Iterator it = pieces.iterator();
            while (true) {
                kotlin.Pair pair = null;
                if (!it.hasNext()) {
                    // toMap keeps the last pair for a repeated key, so "?x=1&x=2" yields x=2.
                    return MapsKt.toMap(pairs);
                }
                String piece = (String) it.next();
                int equalsIndex = StringsKt.indexOf(piece, '=', 0, false);
                if (equalsIndex >= 0) {
                    String rawKey = piece.substring(0, equalsIndex);
                    Intrinsics.checkNotNullExpressionValue(rawKey, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String key = LiteWebViewUrlConfig.Companion.decodeUrlComponent(rawKey);
                    String rawValue = piece.substring(equalsIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(rawValue, "this as java.lang.String).substring(startIndex)");
                    pair = new kotlin.Pair<>(key, LiteWebViewUrlConfig.Companion.decodeUrlComponent(rawValue));
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
        }

        public final String decodeUrlComponent(String value) {
            try {
                // URLDecoder.decode throws IllegalArgumentException on a '%' not followed by two
                // hex digits, so such text is returned undecoded instead of failing the whole
                // parse. For example, "50%off" stays as is.
                if (!isValidPercentEncoding(value)) {
                    return value;
                }
                // URLDecoder also turns '+' into a space, so "a+b" becomes "a b".
                String decode = URLDecoder.decode(value, Charsets.UTF_8.name());
                Intrinsics.checkNotNullExpressionValue(decode, "{\n                URLDec\u2026F_8.name())\n            }");
                return decode;
            } catch (UnsupportedEncodingException unused) {
                return value;
            }
        }

        // Every '%' must be followed by two hex digits
        public final boolean isValidPercentEncoding(String value) {
            // Each search resumes after the two digits just checked, so in "%25%41" the second
            // escape is found at index 3. A trailing "%4" fails because i equals the length.
            int o3 = StringsKt.indexOf(value, '%', 0, false);
            while (o3 >= 0) {
                int i = o3 + 2;
                if (i >= value.length() || !isHexDigit(value.charAt(o3 + 1)) || !isHexDigit(value.charAt(i))) {
                    return false;
                }
                o3 = StringsKt.indexOf(value, '%', o3 + 3, false);
            }
            return true;
        }

        public final boolean isHexDigit(char c) {
            // Upper bounds are exclusive: ':' follows '9', 'g' follows 'f' and 'G' follows 'F' in
            // ASCII.
            return '0' <= c && c < ':' || 'a' <= c && c < 'g' || 'A' <= c && c < 'G';
        }

        // Accepts RRGGBB (made opaque) or AARRGGBB
        public final Integer parseColor(String value) {
            // At most one trailing '/' and then one leading '#' are stripped, so "#336699/"
            // becomes "336699".
            String hex = value != null
                    ? StringsKt.removePrefix(StringsKt.removeSuffix(value, "/"), "#")
                    : null;
            if (hex == null) {
                hex = "";
            }
            int length = hex.length();
            if (length != 6) {
                if (length != 8) {
                    return null;
                }
            } else {
                // Six digits get an opaque alpha prefix so they read as AARRGGBB, like eight
                // digits. Other lengths, including the 3-digit shorthand, give null.
                hex = "FF".concat(hex);
            }
            // Parsing as a long and then narrowing lets values from 80000000 upward, such as every
            // FF-prefixed color, become the negative ints Android colors use. For example,
            // "80FF0000" becomes -2130771968. Non-hex text gives null.
            Long parsed = StringsKt.toLongOrNull(hex, 16);
            return parsed != null ? (int) parsed.longValue() : null;
        }

        // Only "true" or "false" count, in any letter case. A missing key or other text such as
        // "1", "yes" or " true" with a leading space gives defaultValue.
        public final boolean getBooleanParam(Map<String, String> params, String key, boolean defaultValue) {
            String lowerCaseToSpanCommon;
            String rawValue = params.get(key);
            if (rawValue == null) {
                lowerCaseToSpanCommon = null;
            } else {
                lowerCaseToSpanCommon = rawValue.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCaseToSpanCommon, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            }
            if (Intrinsics.areEqual(lowerCaseToSpanCommon, "true")) {
                return true;
            }
            return Intrinsics.areEqual(lowerCaseToSpanCommon, "false") ? false : defaultValue;
        }

        @NotNull
        public final LiteWebViewUrlConfig fromUrl(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            // The query is parsed once and the height text chosen once. That text feeds both the
            // fraction and the semi flag, so the two always agree.
            Map<String, String> parseQueryParams = parseQueryParams(url);
            String panelHeightParam = getPanelHeightParam(parseQueryParams);
            return new LiteWebViewUrlConfig(
                    parseColor(parseQueryParams.get(NAV_BGCOLOR_KEY)),
                    getBooleanParam(parseQueryParams, NAV_TRANSLUCENT_KEY, false),
                    getBooleanParam(parseQueryParams, DARK_MODE_KEY, false),
                    getBooleanParam(parseQueryParams, FULL_SCREEN_KEY, false),
                    getBooleanParam(parseQueryParams, ANDROID_TRANSLUCENT_KEY, false),
                    StringUtils6.equals(parseQueryParams.get(TARGET_KEY), PANEL_VALUE, true),
                    getBooleanParam(parseQueryParams, NAV_TRANSLUCENT_PARAM, false),
                    parsePanelHeightFraction(panelHeightParam),
                    isSemiPanelKeyword(panelHeightParam),
                    getBooleanParam(parseQueryParams, LiteWebViewUrlConfig.DRAGGABLE_KEY, true));
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
