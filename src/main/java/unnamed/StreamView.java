/*
 * Stream interface that exposes a view name and a list of regions. Each region is parsed from JSON
 * into a StreamRegion. RegionObserver adds callbacks for updated regions and for removed regions,
 * which are passed as strings.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import owt.base.RemoteStream;
import owt.base.api.IStream;

public interface StreamView extends IStream {

    String getView();

    List<StreamRegion> getRegions();

    class StreamRegion {
        public final String stream;
        public final String id;
        public final String shape;
        public final HashMap<String,String> area = new HashMap<>();

        /**
         * stream falls back to "" when missing; id and shape fall back to null; area stays empty
         * unless region.area exists, and then each of its keys is copied as a string value.
         */
        public StreamRegion(JSONObject o) {
            stream = JsonUtils.getString(o, "stream", "");
            JSONObject region = JsonUtils.getObject(o, "region", false);
            if (region != null) {
                this.id = JsonUtils.getString(region, "id", null);
                this.shape = JsonUtils.getString(region, "shape", null);
                JSONObject area = JsonUtils.getObject(region, "area", false);
                if (area != null) {
                    for (Iterator<String> it = area.keys(); it.hasNext();) {
                        String key = it.next();
                        this.area.put(key, JsonUtils.getString(area, key, null));
                    }
                }
            }
            else {
                // id and shape are final, so both branches must assign them.
                this.id = null;
                this.shape = null;
            }
        }
    }

    interface RegionObserver extends RemoteStream.StreamObserver {

        void onRegionsUpdated(List<StreamRegion> regions);

        void onRegionsRemoved(List<String> regions);

    }
}
