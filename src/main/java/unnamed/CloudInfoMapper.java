package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a local recording's cloud attributes out of the cloud file JSON that its index row keeps
 * (AudioRecordEntry.fileDTO: "attributes" with the string flags, "keywords", "source",
 * "location"). A blank or malformed record gives no flags, no tags, source -1 and no place.
 */
public final class CloudInfoMapper {
    private CloudInfoMapper() {
    }

    public static FileAttributes toAttributes(AudioRecordEntry entry) {
        JSONObject dto;
        try {
            dto = StringUtils6.isBlank(entry.fileDTO) ? new JSONObject() : new JSONObject(entry.fileDTO);
        } catch (JSONException e) {
            dto = new JSONObject();
        }
        JSONObject attributes = dto.optJSONObject("attributes");
        if (attributes == null) {
            attributes = new JSONObject();
        }
        List<String> keywords = new ArrayList<>();
        JSONArray tags = dto.optJSONArray("keywords");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            keywords.add(tags.optString(i));
        }
        JSONObject place = dto.optJSONObject("location");
        DingerLocation location = place == null ? null : new DingerLocation(place.optString("title"), place.optString("desc"),
                place.optString("longitude"), place.optString("latitude"));
        return new FileAttributes("true".equals(attributes.optString("isMergedFile")),
                "true".equals(attributes.optString("isClippedFile")),
                "true".equals(attributes.optString("isSmartClipped")),
                attributes.optString("nameUpdated"), attributes.optString("openapi.minutesTemplateId"),
                entry.fid, entry.isIncognito, keywords, dto.optInt("source", -1), location);
    }
}
