/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The hot areas of the grid file the host put in place (HotAreaManager): a JSON object from ad
 * code to a list of rectangles [north, west, east, south]; ready once a file loaded. */
package unnamed;

import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HotAreaStore {
    private static Map<String, List<RectangleFence>> areas;

    private HotAreaStore() {
    }

    public static synchronized void load(File file) {
        String text = FileUtils.readString(file);
        if (text == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            Map<String, List<RectangleFence>> loaded = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String adCode = it.next();
                JSONArray rects = json.getJSONArray(adCode);
                List<RectangleFence> list = new ArrayList<>();
                for (int i = 0; i < rects.length(); i++) {
                    JSONArray r = rects.getJSONArray(i);
                    list.add(new RectangleFence(r.getDouble(0), r.getDouble(1), r.getDouble(2), r.getDouble(3)));
                }
                loaded.put(adCode, list);
            }
            areas = loaded;
        } catch (JSONException e) {
            ALLog.e("HotAreaStore", e);
        }
    }

    public static synchronized boolean isReady() {
        return areas != null;
    }

    public static synchronized boolean contains(String adCode, double longitude, double latitude) {
        List<RectangleFence> list = areas == null ? null : areas.get(adCode);
        if (list != null) {
            for (RectangleFence r : list) {
                if (r.contains(latitude, longitude)) {
                    return true;
                }
            }
        }
        return false;
    }
}
