/*
 * Groups paragraphs by their speaker's trimmed unique id and builds one SpeakerInfo per speaker,
 * keeping the order in which speakers first appear. A first pass buckets the paragraphs and drops
 * any whose id is missing or blank. A second pass collects paragraph id and start time pairs,
 * picks a display name and emits the entry. A speaker with no paragraph that carries both uuid and
 * start time is left out of the result.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSpeakerDisplayModel;
import com.obtaren.qwnote.paas.detail.rpc.model.ParagraphID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ParagraphListGrouperKt {

    /**
     * 按发言人 uniqueId 分组段落，并转换成要展示的发言人模型
     */
    public static final List<SpeakerInfo> groupParagraphsBySpeaker(List<MinutesParagraphModel> list) {
        // LinkedHashMap keeps speakers in first-seen order, so the result follows the order of the
        // input paragraphs.
        Map<String, List<MinutesParagraphModel>> grouped = new LinkedHashMap<>();
        for (MinutesParagraphModel paragraph : list) {
            MinutesSpeakerDisplayModel speakerDisplayModel = paragraph.speakerDisplayModel;
            String uniqueId = speakerDisplayModel != null ? speakerDisplayModel.uniqueId : null;
            if (uniqueId == null) {
                uniqueId = "";
            }
            String key = StringsKt.trim(uniqueId).toString();
            // Paragraphs with a null or whitespace-only id are dropped here and never reach any
            // group, so their names and times are ignored.
            if (key.length() > 0) {
                List<MinutesParagraphModel> paragraphs = grouped.get(key);
                if (paragraphs == null) {
                    paragraphs = new ArrayList<>();
                    grouped.put(key, paragraphs);
                }
                paragraphs.add(paragraph);
            }
        }

        List<SpeakerInfo> result = new ArrayList<>();
        for (Map.Entry<String, List<MinutesParagraphModel>> entry : grouped.entrySet()) {
            String key = entry.getKey();
            List<MinutesParagraphModel> paragraphs = entry.getValue();
            List<ParagraphID> speakerIds = new ArrayList<>();
            for (MinutesParagraphModel paragraph : paragraphs) {
                Long paragraphUuid = paragraph.uuid;
                Long startTime = paragraph.startTime;
                // Paragraphs lacking either uuid or start time get no ParagraphID, but they still
                // take part in choosing the name below.
                if (paragraphUuid != null && startTime != null) {
                    ParagraphID id = new ParagraphID();
                    id.paragraphId = paragraphUuid;
                    id.startTime = startTime;
                    speakerIds.add(id);
                }
            }
            ParagraphID selectedId = CollectionsKt.firstOrNull(speakerIds);
            Long groupStartTime = selectedId != null ? selectedId.startTime : null;
            // groupStartTime comes from the first complete paragraph in list order, not the
            // earliest time: start times 300 then 100 give 300. A non-empty speakerIds also
            // guarantees selectedId is non-null.
            if (speakerIds.isEmpty() || groupStartTime == null) {
                continue;
            }

            // 取第一个非空昵称：优先 speakerDisplayModel 的昵称，为空白时用段落自身的昵称
            String name = null;
            for (MinutesParagraphModel paragraph : paragraphs) {
                MinutesSpeakerDisplayModel speakerDisplayModel = paragraph.speakerDisplayModel;
                String nickName = speakerDisplayModel != null ? speakerDisplayModel.nickName : null;
                if (nickName == null) {
                    nickName = "";
                }
                String candidate = StringsKt.trim(nickName).toString();
                if (StringsKt.isBlank(candidate)) {
                    String paragraphNickName = paragraph.nickName;
                    if (paragraphNickName == null) {
                        paragraphNickName = "";
                    }
                    candidate = StringsKt.trim(paragraphNickName).toString();
                }
                if (candidate.length() > 0) {
                    name = candidate;
                    break;
                }
            }
            // If no paragraph in the group has a non-blank name, the speaker is still emitted,
            // with an empty name.
            if (name == null) {
                name = "";
            }
            result.add(new SpeakerInfo(key, name, speakerIds, groupStartTime));
        }
        return result;
    }
}
