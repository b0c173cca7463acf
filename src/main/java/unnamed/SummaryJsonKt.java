/*
 * Pure helpers for a summary screen. They compare task ids, detect a bottom-dialog overlay, and
 * turn a translation selection into a TranslateConfig or its JSON. They also build a timing JSON
 * and a script that sets the navigation bar height as a CSS variable. The JSON builders rethrow
 * any failure unchanged through sneakyThrow.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesSummaryFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesSummaryFragment.kt\ncom/obtaren/qwnote/saas/detail/summary/MinutesSummaryFragmentKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,381:1\n1#2:382\n*E\n")
public final class SummaryJsonKt {

    /**
     * Returns false when StringsKt.isBlank accepts the requested id. Otherwise the requested id is
     * compared unchanged, and only the current id goes through StringsKt.trim.
     */
    public static final boolean isSameTask(@NotNull String requestedTaskUuid, @NotNull String currentTaskUuid) {
        Intrinsics.checkNotNullParameter(requestedTaskUuid, "requestedTaskUuid");
        Intrinsics.checkNotNullParameter(currentTaskUuid, "currentTaskUuid");
        // For example, requested "abc" with current " abc " gives true, while requested " abc"
        // with current "abc" gives false.
        return !StringsKt.isBlank(requestedTaskUuid) && requestedTaskUuid.equals(StringsKt.trim(currentTaskUuid).toString());
    }

    public static final boolean isBottomDialog(@NotNull String overlayType) {
        Intrinsics.checkNotNullParameter(overlayType, "overlayType");
        // Surrounding whitespace is ignored but case is not, so " bottomDialog " matches and
        // "BottomDialog" does not.
        return Intrinsics.areEqual(StringsKt.trim(overlayType).toString(), "bottomDialog");
    }

    public static TranslateConfig createTranslateConfig$default(boolean enabled, MinutesTranslateSelection translateSelection, boolean editState, int mask, Object marker) {
        // Mask bit 2 replaces the selection with a MinutesTranslateSelection built from that
        // class's own defaults, and bit 4 makes editState false; enabled is always passed through.
        return createTranslateConfig(enabled, (mask & 2) != 0 ? new MinutesTranslateSelection(null, false, 3, null) : translateSelection, (mask & 4) != 0 ? false : editState);
    }

    public static final JSONObject buildSettings(boolean enabled, MinutesTranslateSelection translateSelection, boolean editState) {
        return buildSettingsJson(enabled, translateSelection, editState);
    }

    @Nullable
    public static final TranslateConfig createTranslateConfig(boolean enabled, @NotNull MinutesTranslateSelection translateSelection, boolean editState) {
        Intrinsics.checkNotNullParameter(translateSelection, "translateSelection");
        // A disabled setting yields null, which buildSettingsJson turns into an empty object.
        if (enabled) {
            return new TranslateConfig(translateSelection.selectLan, translateSelection.bilingual, editState);
        }
        return null;
    }

    @NotNull
    public static final JSONObject buildTimingJson(long detailEnterEpochMs, long webViewStartEpochMs) {
        try {
            // A detailEnter value of 0 or less falls back to the web view start; for example, (0,
            // 1700) gives detailEnter 1700 and webViewStart 1700.
            JSONObject jsonObjPut = new JSONObject().put("detailEnter", detailEnterEpochMs > 0 ? detailEnterEpochMs : webViewStartEpochMs).put("webViewStart", webViewStartEpochMs);
            Intrinsics.checkNotNullExpressionValue(jsonObjPut, "JSONObject()\n    .put(\n …rt\", webViewStartEpochMs)");
            return jsonObjPut;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final JSONObject buildSettingsJson(boolean enabled, MinutesTranslateSelection selection, boolean editState) {
        try {
            TranslateConfig config = createTranslateConfig(enabled, selection, editState);
            if (config == null) {
                return new JSONObject();
            }
            // Keys targetLang, isBilingual and editState carry the config's selectLan, bilingual
            // and editState respectively.
            JSONObject jsonObjO = new JSONObject().put("targetLang", config.targetLang).put("isBilingual", config.isBilingual).put("editState", config.editState);
            Intrinsics.checkNotNullExpressionValue(jsonObjO, "JSONObject()\n        .pu\u2026tState\", state.editState)");
            return jsonObjO;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @NotNull
    public static final String buildNavBarStyleScript(int heightPx) {
        // trimIndent strips the common indent and the blank first and last lines. For heightPx 88,
        // the script sets --detail-navigation-bar-height to '88px' on the document root and keeps
        // the config on window.__NATIVE_STYLE_CONFIG__.
        return StringsKt.trimIndent("\n    (() => {\n      const config = {\n        version: 1,\n        vars: {\n          '--detail-navigation-bar-height': '" + heightPx + "px',\n        },\n      };\n\n      window.__NATIVE_STYLE_CONFIG__ = config;\n\n      Object.entries(config.vars).forEach(([name, value]) => {\n        document.documentElement.style.setProperty(name, value);\n      });\n    })();\n");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(th); the
        // method always throws and never returns.
        throw (T) thrown;
    }
}
