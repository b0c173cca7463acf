/*
 * Converts between tag data and the maps or JSON used for requests and responses. The ...ToParams
 * methods build read-only maps from a draft or a tag id. The parse methods read a JSONObject
 * through opt getters, which return defaults instead of throwing on missing keys, and they drop
 * entries that lack the required values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TagJsonParser {

    public static final @NonNull String KEY_TAB_LIST = "tabList";
    public static final @NonNull String KEY_TAB_TYPE = "tabType";
    public static final @NonNull String KEY_TAB_ID = "tabId";
    public static final @NonNull String KEY_TAB_NAME = "tabName";
    public static final @NonNull String KEY_MAX_USER_TAG_COUNT = "maxUserTagCount";

    public static final @NonNull String KEY_TAG_ID = "tagId";
    public static final @NonNull String KEY_TAG_INFO_MODEL = "tagInfoModel";
    public static final @NonNull String KEY_DISPLAY_NAME = "displayName";
    public static final @NonNull String KEY_AUTO_MATCH = "autoMatch";
    public static final @NonNull String KEY_DESCRIPTION = "description";

    public static final int NO_TAB_TYPE = -1;
    public static final int TAB_TYPE_1 = 1;
    public static final int TAB_TYPE_2 = 2;
    public static final int DEFAULT_MAX_USER_TAG_COUNT = 20;


    /**
     * 转变为参数
     *
     * @param draft 草稿
     *
     * @return 参数
     */
    public static @NonNull Map<String, Object> draftToParams(@NonNull MessageType draft) {
        // Values are copied from the draft as they are, with no trimming, and mapOf keeps the
        // pairs in this order.
        return MapsKt.mapOf(
                new Pair<>(KEY_DISPLAY_NAME, draft.displayName),
                new Pair<>(KEY_AUTO_MATCH, draft.autoMatch),
                new Pair<>(KEY_DESCRIPTION, draft.description)
        );
    }


    /**
     * 转变为参数
     *
     * @param tagId 标签ID
     *
     * @return 参数
     */
    public static @NonNull Map<String, Object> tagIdToParams(@NonNull String tagId) {
        return MapsKt.mapOf(new Pair<>(KEY_TAG_ID, tagId));
    }


    /**
     * 解析标签信息
     *
     * @param tagId 标签ID
     *
     * @return {@link MinutesTagDetail}
     */
    public static @Nullable MinutesTagDetail parseTagInfo(@NonNull JSONObject json, @NonNull String tagId) {
        // Returns null when the model object is missing or its display name is blank after
        // trimming; the description is kept untrimmed.
        final JSONObject tagInfo = json.optJSONObject(KEY_TAG_INFO_MODEL);
        if (tagInfo == null) {
            return null;
        }

        String displayName = StringsKt.trim(tagInfo.optString(KEY_DISPLAY_NAME)).toString();
        if (displayName.isEmpty()) {
            return null;
        }
        // optBoolean yields false when the key is absent.
        final boolean autoMatch = tagInfo.optBoolean(KEY_AUTO_MATCH);
        final String description = tagInfo.optString(KEY_DESCRIPTION);
        return new MinutesTagDetail(tagId, displayName, autoMatch, description);
    }


    /**
     * 解析标签
     *
     * @return {@link MinutesTagPage}
     */
    public static @NonNull MinutesTagPage parseTabList(@NonNull JSONObject json) {
        // A missing tabList produces a page with an empty list.
        ArrayList<MinutesTag> tabList = new ArrayList<>();
        final JSONArray tabArray = json.optJSONArray(KEY_TAB_LIST);
        if (tabArray != null) {
            for (int i = 0, length = tabArray.length(); i < length; i++) {
                JSONObject tab = tabArray.optJSONObject(i);
                if (tab != null) {
                    // Only tab types 1 and 2 are kept; a missing type defaults to -1 and is
                    // dropped, and array entries that are not objects are skipped.
                    int tabType = tab.optInt(KEY_TAB_TYPE, NO_TAB_TYPE);
                    if (tabType == TAB_TYPE_1 || tabType == TAB_TYPE_2) {
                        String tabId = StringsKt.trim(tab.optString(KEY_TAB_ID)).toString();
                        String tabName = StringsKt.trim(tab.optString(KEY_TAB_NAME)).toString();
                        // Tabs with a blank id or name after trimming are dropped; for example,
                        // {"tabType":2,"tabId":" 7 ","tabName":"Work"} becomes id "7" and name
                        // "Work", with the third flag true and the fourth false.
                        if (!tabId.isEmpty() && !tabName.isEmpty()) {
                            tabList.add(
                                    new MinutesTag(
                                            tabId,
                                            tabName,
                                            tabType == TAB_TYPE_2,
                                            tabType == TAB_TYPE_1)
                            );
                        }
                    }
                }
            }
        }
        List list = CollectionsKt.toList(tabList);
        return new MinutesTagPage(
                list,
                Math.max(0, json.optInt(KEY_MAX_USER_TAG_COUNT, DEFAULT_MAX_USER_TAG_COUNT))
        );
    }


    /**
     * 转变为参数
     *
     * @param tagId 标签ID
     * @param draft 草稿
     *
     * @return 参数
     */
    public static @NonNull Map<String, Object> tagToParams(@NonNull String tagId,
                                                           @NonNull MessageType draft) {
        // The draft map is nested under tagInfoModel, the same key parseTagInfo reads back.
        return MapsKt.mapOf(
                new Pair<>(KEY_TAG_ID, tagId),
                new Pair<>(KEY_TAG_INFO_MODEL, draftToParams(draft))
        );
    }

}
