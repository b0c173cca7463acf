package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * The history mode of a loaded minutes detail. A minutes recorded in incognito
 * mode (PortalTaskModel.isIncognitoMode) keeps only its chapters while the account's incognito
 * setting is on, and keeps its transcript when the setting is off or not loaded; any other
 * minutes is STANDARD.
 */
public final class DetailModes {
    private DetailModes() {
    }

    public static HistoryMode modeOf(DetailState detail) {
        if (!Intrinsics.areEqual(detail.task.isIncognitoMode, Boolean.TRUE)) {
            return HistoryMode.STANDARD;
        }
        return detail.incognitoSetting != null && Intrinsics.areEqual(detail.incognitoSetting.incognitoMode, Boolean.TRUE)
                ? HistoryMode.INCOGNITO_CHAPTERS_ONLY : HistoryMode.INCOGNITO_RETAINED;
    }
}
