/*
 * Static helpers that derive display values from a DetailState's task and tabs: duration, size,
 * media URL, recording type and tab checks. Each value is looked up through a fixed order of
 * fallbacks across the task, its play info and the first record in avList, ending in 0, an empty
 * string or a default enum value. detailState, its task and its tabs must be non-null.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesRecordModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.detail.rpc.model.QueryPlayInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MinutesDetailModelsKt {
  public static final String TAB_CONTENT = "content";
  public static final String TAB_SUMMARY = "summary";
  public static final String TAB_NOTE = "note";
  public static final int BUSINESS_TYPE_A1 = 2;
  public static final int SCENE_TYPE_LOCAL = 1;
  public static final int SCENE_TYPE_CLOUD = 0;
  public static final String MEDIA_TYPE_AUDIO = "audio";

  /**
   * Delegates to copyEntries, so values are copied too, not just the map.
   */
  public static final TreeMap copyTreeMap(TreeMap treeMap) {
    return copyEntries(treeMap);
  }

  public static final long getDurationMs(DetailState detailState) {
    PortalTaskModel task = detailState.task;
    // Order: task.duration, then playInfo.duration, then the first avList record's duration, else
    // 0; e.g. a null task duration and a play-info duration of 120000 give 120000.
    Long taskDuration = task.duration;
    if (taskDuration != null) {
      return taskDuration.longValue();
    }
    QueryPlayInfo playInfo = task.playInfo;
    Long duration = playInfo != null ? playInfo.duration : null;
    if (duration != null) {
      return duration.longValue();
    }
    List<MinutesRecordModel> list = task.avList;
    // A null avList is treated as empty, so firstOrNull gives null rather than throwing.
    MinutesRecordModel record = CollectionsKt.firstOrNull(list != null ? list : CollectionsKt.<MinutesRecordModel>emptyList());
    Long recordDuration = record != null ? record.duration : null;
    if (recordDuration != null) {
      return recordDuration.longValue();
    }
    return 0L;
  }

  public static final long getSizeBytes(DetailState detailState) {
    PortalTaskModel task = detailState.task;
    QueryPlayInfo queryPlayInfo = task.playInfo;
    // Size looks at playInfo.size first and task.size second, the opposite of getDurationMs, and
    // falls back to 0.
    Long size = queryPlayInfo != null ? queryPlayInfo.size : null;
    if (size == null) {
      size = task.size;
    }
    return size != null ? size.longValue() : 0L;
  }

  /**
   * Returns null for null input; otherwise each value is replaced by its copy() result in a new
   * TreeMap with the same keys, and values must be non-null.
   */
  public static final TreeMap<Long, TimedWord> copyEntries(TreeMap<Long, TimedWord> map) {
    if (map == null) {
      return null;
    }
    TreeMap<Long, TimedWord> target = new TreeMap<>();
    Iterator<Map.Entry<Long, TimedWord>> it = map.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<Long, TimedWord> entry = it.next();
      long longValue = entry.getKey().longValue();
      TimedWord value = entry.getValue();
      target.put(longValue, value.copy());
    }
    return target;
  }

  public static final boolean isAudioNotIncognito(DetailState detailState) {
    // True only for media type "audio" when isIncognitoMode is not TRUE; a null incognito flag
    // counts as not incognito.
    return Objects.equals(detailState.task.mediaType, "audio") && !Objects.equals(detailState.task.isIncognitoMode, Boolean.TRUE);
  }

  public static final boolean hasTab(DetailState detailState, String tabId) {
    Iterable<MinutesDetailPageTabModel> tabs = detailState.tabs;
    // An empty collection returns false at once; any other Iterable is scanned, and a null tabId
    // matches a tab whose tabId is null.
    if (tabs instanceof Collection && ((Collection<?>) tabs).isEmpty()) {
      return false;
    }
    for (MinutesDetailPageTabModel tab : tabs) {
      if (Objects.equals(tab.tabId, tabId)) {
        return true;
      }
    }
    return false;
  }

  public static final boolean isSummaryUrlEmpty(DetailState detailState) {
    MinutesDetailPageTabModel summaryTab = null;
    Iterator<MinutesDetailPageTabModel> it = detailState.tabs.iterator();
    while (it.hasNext()) {
      MinutesDetailPageTabModel tab = it.next();
      if (Objects.equals(tab.tabId, "summary")) {
        summaryTab = tab;
        break;
      }
    }
    // No summary tab gives false: the URL counts as empty only when the tab exists and its URL is
    // null or blank.
    if (summaryTab == null) {
      return false;
    }
    String tabUrl = summaryTab.tabUrl;
    return tabUrl == null || StringsKt.isBlank(tabUrl);
  }

  public static final String getMediaUrl(DetailState detailState) {
    String str;
    PortalTaskModel task = detailState.task;
    // Non-audio tasks get an empty string, not null.
    if (!Objects.equals(task.mediaType, "audio")) {
      return "";
    }
    QueryPlayInfo playInfo = task.playInfo;
    if (playInfo != null) {
      String audioUrl = playInfo.mobileAudioUrl;
      if (audioUrl != null) {
        // A blank mobileAudioUrl counts as missing and falls through to the first record's
        // fileUrl.
        if (!StringsKt.isBlank(audioUrl)) {
          str = audioUrl;
        } else {
          str = null;
        }
        if (str != null) {
          return str;
        }
      }
    }
    List<MinutesRecordModel> avList = task.avList;
    MinutesRecordModel minutesRecordModel = CollectionsKt.firstOrNull(avList != null ? avList : CollectionsKt.<MinutesRecordModel>emptyList());
    String fileUrl = minutesRecordModel != null ? minutesRecordModel.fileUrl : null;
    return fileUrl == null ? "" : fileUrl;
  }

  public static final AudioSource getRecordingType(DetailState detailState) {
    PortalTaskModel task = detailState.task;
    Integer businessType = task.businessType;
    // businessType 2 with sceneType 1 is A1_LOCAL, 2 with 0 is A1_CLOUD, 2 with any other or null
    // sceneType is IMPORTED_AUDIO, and any other or null businessType is APP_RECORDING.
    if (businessType != null && businessType.intValue() == 2) {
      Integer sceneType = task.sceneType;
      if (sceneType != null && sceneType.intValue() == 1) {
        return AudioSource.A1_LOCAL;
      }
    }
    Integer businessType2 = task.businessType;
    if (businessType2 != null && businessType2.intValue() == 2) {
      Integer sceneType2 = task.sceneType;
      if (sceneType2 != null && sceneType2.intValue() == 0) {
        return AudioSource.A1_CLOUD;
      }
    }
    Integer businessType3 = task.businessType;
    if (businessType3 != null && businessType3.intValue() == 2) {
      return AudioSource.IMPORTED_AUDIO;
    }
    return AudioSource.APP_RECORDING;
  }
}
