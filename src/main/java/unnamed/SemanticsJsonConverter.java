package unnamed;

import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts Semantics models to org.json form; nested parts that are null or fail to convert end up
 * as absent keys.
 */
public class SemanticsJsonConverter {
    /**
     * A null list yields "[]", and null entries are skipped, so the array can be shorter than the
     * list.
     */
    public static String toJsonArray(List<Semantics> l) {
        JSONArray jra = new JSONArray();
        if (l != null) {
            for (Semantics s : l) {
                if (s != null) {
                    jra.put(semanticsToJson(s));
                }
            }
        }
        return jra.toString();
    }

    /**
     * A JSONException is swallowed, so the object comes back with whichever keys were written
     * before the failure.
     */
    public static JSONObject semanticsToJson(Semantics s) {
        JSONObject o = new JSONObject();
        try {
            o.put("lon", s.getLon());
            o.put("lat", s.getLat());
            o.put("confidence", s.getConfidence());
            o.put("scenes", s.getScenes());
            // The nested converters return null for a missing part; putting null removes the key
            // rather than writing a JSON null.
            o.put("poi", poiToJson(s.getPoi()));
            o.put("building", buildingToJson(s.getBuilding()));
            o.put("block", blockToJson(s.getBlock()));
            o.put("area", areaToJson(s.getArea()));
            o.put("scode", s.getScode());
        } catch (JSONException e) { }

        return o;
    }

    /**
     * Returns null for a null poi or if any field fails, never a partial object.
     */
    public static JSONObject poiToJson(Semantics.Poi poi) {
        if (poi == null) return null;

        JSONObject o = new JSONObject();
        try {
            o.put("floor", poi.getFloor());
            o.put("id", poi.getId());
            o.put("name", poi.getName());
            o.put("lon", poi.getLon());
            o.put("lat", poi.getLat());
            o.put("categoryIds", poi.getCategoryIds());
            o.put("extConfidence", poi.getExtConfidence());
        } catch (JSONException e) {
            return null;
        }

        return o;
    }

    public static JSONObject buildingToJson(Semantics.Building building) {
        if (building == null) return null;

        JSONObject o = new JSONObject();
        try {
            o.put("floor", building.getFloor());
            o.put("id", building.getId());
            o.put("name", building.getName());
            o.put("lon", building.getLon());
            o.put("lat", building.getLat());
            o.put("categoryIds", building.getCategoryIds());
            o.put("extConfidence", building.getExtConfidence());
        } catch (JSONException e) {
            return null;
        }

        return o;
    }

    /**
     * Block and area carry no floor key, unlike poi and building.
     */
    public static JSONObject blockToJson(Semantics.Block block) {
        if (block == null) return null;

        JSONObject o = new JSONObject();
        try {
            o.put("id", block.getId());
            o.put("name", block.getName());
            o.put("lon", block.getLon());
            o.put("lat", block.getLat());
            o.put("categoryIds", block.getCategoryIds());
            o.put("extConfidence", block.getExtConfidence());
        } catch (JSONException e) {
            return null;
        }

        return o;
    }

    public static JSONObject areaToJson(Semantics.Area area) {
        if (area == null) return null;

        JSONObject o = new JSONObject();
        try {
            o.put("id", area.getId());
            o.put("name", area.getName());
            o.put("lon", area.getLon());
            o.put("lat", area.getLat());
            o.put("categoryIds", area.getCategoryIds());
            o.put("extConfidence", area.getExtConfidence());
        } catch (JSONException e) {
            return null;
        }

        return o;
    }
}
