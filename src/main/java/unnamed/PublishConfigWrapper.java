package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The publish settings per media type: the "publishConfig" node of mcs_config.json and
 * of the server's config push, read by McsConfig2 and MoziPublisher. Each of "audio", "camera" and
 * "screencast" is a MergeableInfo: "format" {codec, profile} is its header (primaryText,
 * secondaryText), "parameters" [{resolution {width, height}, framerate}] its primaryItems,
 * "maxBitrate" its width (MoziPublisher.getBitrateLimit reads it there) and "hardwareAccelerated"
 * its enabled flag.
 */
public class PublishConfigWrapper implements Serializable {
    public static final String TAG = "PublishConfigWrapper";

    public MergeableInfo audio;
    public MergeableInfo camera;
    public MergeableInfo screenCast;

    /** Null for empty text or text that does not parse; failures are logged, not thrown. */
    public static PublishConfigWrapper parse(String json) {
        if (StringUtils9.isEmpty(json)) {
            return null;
        }
        try {
            return parse(JsonUtils3.parseObject(json));
        } catch (Throwable e) {
            AppLogger.error(TAG, "parse publish config failed " + e);
            return null;
        }
    }

    /** Null for a null node; a type missing from the node stays null. */
    public static PublishConfigWrapper parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PublishConfigWrapper config = new PublishConfigWrapper();
        config.audio = parseInfo(json.getJSONObject("audio"));
        config.camera = parseInfo(json.getJSONObject("camera"));
        config.screenCast = parseInfo(json.getJSONObject("screencast"));
        return config;
    }

    public static PublishConfigWrapper fromJson(JSONObject json) {
        return parse(json);
    }

    /**
     * Merges each of source's types into target's with MergeableInfo.mergeFrom; a type target
     * lacks is adopted from source. A null argument does nothing.
     */
    public static void merge(PublishConfigWrapper target, PublishConfigWrapper source) {
        if (target == null || source == null) {
            return;
        }
        target.audio = mergeInfo(target.audio, source.audio);
        target.camera = mergeInfo(target.camera, source.camera);
        target.screenCast = mergeInfo(target.screenCast, source.screenCast);
    }

    private static MergeableInfo mergeInfo(MergeableInfo target, MergeableInfo source) {
        if (target == null) {
            return source;
        }
        MergeableInfo.mergeFrom(target, source);
        return target;
    }

    private static MergeableInfo parseInfo(JSONObject node) {
        if (node == null) {
            return null;
        }
        MergeableInfo info = new MergeableInfo();
        JSONObject format = node.getJSONObject("format");
        if (format != null) {
            info.header = new MergeableInfo2();
            info.header.primaryText = format.getString("codec");
            info.header.secondaryText = format.getString("profile");
        }
        info.primaryItems = parseSections(node.getJSONArray("parameters"));
        info.width = node.getIntValue("maxBitrate");
        info.enabled = node.getBooleanValue("hardwareAccelerated");
        return info;
    }

    private static List<TimeSection> parseSections(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<TimeSection> sections = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item == null) {
                continue;
            }
            TimeSection section = new TimeSection();
            JSONObject size = item.getJSONObject("resolution");
            if (size != null) {
                section.resolution = new Resolution(size.getIntValue("width"), size.getIntValue("height"),
                        item.getIntValue("framerate"));
            }
            sections.add(section);
        }
        return sections;
    }
}
