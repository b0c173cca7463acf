package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingResponseModel;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the minutes detail screen shows: the task, its page tabs, its incognito setting and whether a note tab
 * exists. The callers read the task under several names (task, portalTask, taskModel, info); they
 * are one value.
 */
public final class DetailState {
    public final PortalTaskModel task;
    public final PortalTaskModel portalTask;
    public final PortalTaskModel taskModel;
    public final PortalTaskModel info;
    public final List<MinutesDetailPageTabModel> tabs;
    public final GetMinutesIncognitoSettingResponseModel incognitoSetting;
    public final boolean hasNoteTab;

    public DetailState(PortalTaskModel task, List<MinutesDetailPageTabModel> tabs, GetMinutesIncognitoSettingResponseModel incognitoSetting, boolean hasNoteTab) {
        this.task = task;
        this.portalTask = task;
        this.taskModel = task;
        this.info = task;
        this.tabs = tabs;
        this.incognitoSetting = incognitoSetting;
        this.hasNoteTab = hasNoteTab;
    }

    /** Kotlin's default-arguments form: bit 4 leaves the incognito setting null, bit 8 sets hasNoteTab false. */
    public DetailState(PortalTaskModel task, List<MinutesDetailPageTabModel> tabs, GetMinutesIncognitoSettingResponseModel incognitoSetting, boolean hasNoteTab, int mask, DefaultConstructorMarker marker) {
        this(task, tabs, (mask & 4) != 0 ? null : incognitoSetting, (mask & 8) != 0 ? false : hasNoteTab);
    }

    public final DetailState copy(PortalTaskModel task, List<MinutesDetailPageTabModel> tabs, GetMinutesIncognitoSettingResponseModel incognitoSetting, boolean hasNoteTab) {
        return new DetailState(task, tabs, incognitoSetting, hasNoteTab);
    }

    /** Each set bit of mask keeps this state's value for that argument (bit 1 task ... bit 8 hasNoteTab). */
    public static DetailState copy$default(DetailState state, PortalTaskModel task, List<MinutesDetailPageTabModel> tabs, GetMinutesIncognitoSettingResponseModel incognitoSetting, boolean hasNoteTab, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.task : task, (mask & 2) != 0 ? state.tabs : tabs,
                (mask & 4) != 0 ? state.incognitoSetting : incognitoSetting, (mask & 8) != 0 ? state.hasNoteTab : hasNoteTab);
    }

    public final PortalTaskModel getTask() {
        return task;
    }

    public final List<MinutesDetailPageTabModel> getTabs() {
        return tabs;
    }

    public final GetMinutesIncognitoSettingResponseModel getIncognitoSetting() {
        return incognitoSetting;
    }

    public final boolean getHasNoteTab() {
        return hasNoteTab;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailState)) {
            return false;
        }
        DetailState that = (DetailState) other;
        return task == that.task && Objects.equals(tabs, that.tabs) && Objects.equals(incognitoSetting, that.incognitoSetting) && hasNoteTab == that.hasNoteTab;
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(task), tabs, incognitoSetting, hasNoteTab);
    }
}
