/*
 * Maps recording-layout settings between the SDK model and LayoutSettings.LayoutState, and handles
 * short dash-joined flag strings such as "1-abc". toLayoutState and toLayoutModel are the two
 * directions of the layout mapping, each sending its panel list through fromPanelModels or
 * toPanelModels. joinFlag builds a flag string and invertFlag, isFirstFlagSet and getSecondPart
 * split it back on the dash.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfRecordLayoutSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfRecordUserPanelModel;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;

public class RecordLayoutUtils {

  /**
   * A null model yields null; gridCount, enableVadBox and followHost are run through ConvertUtil2
   * before building the state, and panels may come back null.
   */
  public static @Nullable LayoutSettings.LayoutState toLayoutState(MoziConfRecordLayoutSettingModel model) {
    if (model == null) return null;
    int num = ConvertUtil2.toInt(model.gridCount);
    boolean flag = ConvertUtil2.toBoolean(model.enableVadBox);
    List<PanelUser> panels = fromPanelModels(model.panelList);
    boolean followHost = ConvertUtil2.toBoolean(model.followHost);
    LayoutSettings.LayoutState state = new LayoutSettings.LayoutState(model.mode, model.smallWindowPosition, num, flag, panels, followHost);
    return state;
  }

  /**
   * Only mode, the VAD box (always switched on) and the panels are set; grid count, window
   * position and followHost keep the model's defaults.
   */
  public static MoziConfRecordLayoutSettingModel toLayoutSetting(String model, List<PanelUser> panels) {
    MoziConfRecordLayoutSettingModel layoutSetting = new MoziConfRecordLayoutSettingModel();
    layoutSetting.mode = model;
    layoutSetting.enableVadBox = true;
    layoutSetting.panelList = toPanelModels(panels);
    return layoutSetting;
  }

  /**
   * Null or empty input gives null, not an empty list, so callers must check for null.
   */
  public static List<PanelUser> fromPanelModels(List<MoziConfRecordUserPanelModel> models) {
    if (models == null || models.isEmpty()) return null;
    List<PanelUser> panelUsers = new ArrayList<>();
    for (MoziConfRecordUserPanelModel model : models) {
      panelUsers.add(new PanelUser(model.userId, model.sourceType));
    }
    return panelUsers;
  }

  public static @Nullable List<MoziConfRecordUserPanelModel> toPanelModels(List<PanelUser> panels) {
    if (panels == null || panels.isEmpty()) return null;
    List<MoziConfRecordUserPanelModel> models = new ArrayList<>();
    for (PanelUser panel : panels) {
      MoziConfRecordUserPanelModel model = new MoziConfRecordUserPanelModel();
      model.userId = panel.userId;
      model.sourceType = panel.sourceType;
      models.add(model);
    }
    return models;
  }

  /**
   * followHost wins over any stored mode; an unknown label falls back to LayoutMode.getDefault().
   * The model must not be null.
   */
  public static LayoutMode getLayoutMode(MoziConfRecordLayoutSettingModel model) {
    if (model.followHost) return LayoutMode.AutoFollow;
    LayoutMode mode = LayoutMode.fromLabel(model.mode);
    if (mode == null) {
      mode = LayoutMode.getDefault();
    }
    return mode;
  }

  public static MoziConfRecordLayoutSettingModel toLayoutModel(LayoutSettings.LayoutState state) {
    if (state == null) return null;
    MoziConfRecordLayoutSettingModel model = new MoziConfRecordLayoutSettingModel();
    model.mode = state.mode;
    model.smallWindowPosition = state.smallWindowPosition;
    model.enableVadBox = state.enableVadBox;
    model.gridCount = state.gridCount;
    model.followHost = state.followHost;
    // While following the host the panel list is left unset, so a round trip through toLayoutState
    // gives null panels.
    if (!state.followHost) {
      model.panelList = toPanelModels(state.panels);
    }
    return model;
  }

  public static boolean isFlagOn(String flag) {
    return "1".equals(flag);
  }

  public static boolean isRecordingEnabled(ConferenceClient conf) {
    if (conf == null) return false;
    return conf.getRtcConfig().canRecordWith(false);
  }

  public static String flagToString(boolean flag) {
    return flag ? "1" : "0";
  }

  public static String joinFlag(boolean flag, String uuid) {
    return joinWithDash(flagToString(flag), uuid);
  }

  public static String joinWithDash(String part1, String part2) {
    return StringUtils9.concat(part1, "-", part2);
  }

  /**
   * Example: "1-abc" gives "0-abc" and "0-abc" gives "1-abc". "2-abc", "a-b-c" (three parts) and
   * "1-" all give null, because split drops the trailing empty part and leaves one piece.
   */
  public static @Nullable String invertFlag(String flag) {

    if (TextUtils.isEmpty(flag)) {
      return null;
    }

    String[] str = flag.split("-");

    if (str.length != 2) {
      return null;
    }

    if (!"1".equals(str[0]) && !"0".equals(str[0])) {
      return null;
    }

    return joinFlag(!"1".equals(str[0]), str[1]);
  }

  /**
   * True only for a two-part string whose first part is "1": "1-abc" gives true, and "1" or
   * "1-a-b" give false.
   */
  public static boolean isFirstFlagSet(String flag) {

    if (TextUtils.isEmpty(flag)) {
      return false;
    }

    String[] str = flag.split("-");

    if (str.length != 2) {
      return false;
    }

    return "1".equals(str[0]);
  }

  /**
   * Falls back to "0" for empty or malformed input: "1-abc" gives "abc", "abc" gives "0".
   */
  public static String getSecondPart(String flag) {

    if (TextUtils.isEmpty(flag)) {
      return "0";
    }

    String[] str = flag.split("-");

    if (str.length != 2) {
      return "0";
    }

    return str[1];
  }

}
