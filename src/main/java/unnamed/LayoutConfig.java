/*
 * Models a layout as a collection of named streams, each tied to a region with an id, texture,
 * shape, box flag and an area given as screen ratios, and serializes it to a JSON array string.
 * toJsonString walks the streams and calls each StreamConfig.toJson. That call nests the Region2,
 * Area and Ratio output through toJsonOrNull, so absent parts become null. Area factories use
 * pixel sizes from ScreenUtils as denominators, and fullScreen takes the context from Doraemon. A
 * stream that fails to serialize is logged under TAG and left out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.annotation.NonNull;

public class LayoutConfig {


    public final static String TAG = "LayoutConfigSetter";

    public final Collection<StreamConfig> streams;

    public LayoutConfig(Collection<StreamConfig> streams) {
        this.streams = streams;
    }

    /**
     * Returns null, not an empty layout, when there are no streams.
     */
    public static LayoutConfig ofNonEmpty(Collection<StreamConfig> streams) {
        return streams == null || streams.isEmpty() ? null : new LayoutConfig(streams);
    }

    public static LayoutConfig ofSingle(StreamConfig stream) {
        // Wraps one stream in an immutable single-element list; a null stream gives a null layout.
        return stream == null ? null : new LayoutConfig(Collections.singletonList(stream));
    }

    public static class StreamConfig {
        public Region2 region;
        public String stream;

        public StreamConfig(String stream, Region2 region) {
            this.stream = stream;
            this.region = region;
        }

        public JSONObject toJson() {
            try {
                JSONObject json = new JSONObject();
                // Null or empty stream names serialize as ""; JSONObject.put with a null value
                // removes the key, so a null region leaves no "region" entry.
                json.put("stream", emptyIfNull(stream));
                json.put("region", toJsonOrNull(region));
                return json;
            } catch (Throwable e) {
                AppLogger.error(TAG, StringUtils9.concat("buildStreamJSON error: ", e.getMessage()));
            }
            return null;
        }

        public Region2 getRegion() {
            return region;
        }

        public String getRegionName() {
            // Returns "" rather than null when no region is set.
            return region != null ? region.id : "";
        }

        public String getStream() {
            return stream;
        }

        public void resetArea() {
            // Requires a region, since a null one throws NullPointerException here; replaces its
            // area with one covering the whole screen.
            region.mergeArea(Region2.Area.fullScreen());
        }

        public void setRegion(Region2 region) {
            this.region = region;
        }

        public void setRegionName(String regionName) {
            // Does nothing when no region is set.
            if (region != null) {
                region.id = regionName;
            }
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public void swapRegion(StreamConfig otherStream) {
            // Swaps Region2 references between the two streams; the region objects move, not
            // copies, so later edits follow a region to its new stream.
            Region2 region = this.region;
            setRegion(otherStream.region);
            otherStream.setRegion(region);
        }

        public static class Region2 implements JsonSerializable {
            public Area area;
            public boolean hasBox;
            public String id;
            public Shape2 shape;
            public String texture;

            /**
             * value is the text written under the "shape" key.
             */
            public enum Shape2 {
                RECT("rectangle"),
                CIRCLE("circle");
                public String value;

                Shape2(String value) {
                    this.value = value;
                }

                public static Shape2[] all() {
                    return Shape2.values();
                }
            }

            /**
             * All setters change the one Region2 created with the builder, and build returns that
             * same instance, so setter calls made after build still alter the returned region.
             */
            public static final class Builder {
                public Region2 config = new Region2();

                public Builder setArea(Area area) {
                    this.config.area = area;
                    return this;
                }

                public Region2 build() {
                    return this.config;
                }

                public Builder setHasBox(boolean hasBox) {
                    this.config.hasBox = hasBox;
                    return this;
                }

                public Builder setId(String id) {
                    this.config.id = id;
                    return this;
                }

                public Builder setShape(Shape2 shape) {
                    this.config.shape = shape;
                    return this;
                }

                public Builder setTexture(String texture) {
                    this.config.texture = texture;
                    return this;
                }
            }

            public Region2() {
            }

            @Override
            public JSONObject toJson() throws JSONException {
                JSONObject regionJson = new JSONObject();
                regionJson.put("id", emptyIfNull(id));
                regionJson.put("texture", emptyIfNull(texture));
                // Throws NullPointerException when shape is unset; StreamConfig.toJson catches it.
                regionJson.put("shape", emptyIfNull(shape.value));
                regionJson.put("hasbox", hasBox);
                regionJson.put("area", LayoutConfig.toJson(area));
                return regionJson;
            }

            public void mergeArea(Area area) {
                // A null area is ignored and the current one is kept.
                if (area != null) {
                    this.area = area;
                }
            }

            public void setIdValue(String id) {
                this.id = id;
            }

            public static class Area implements JsonSerializable {
                public final Ratio height;
                public final Ratio left;
                public final Ratio top;
                public final Ratio width;

                public Area(Ratio left, Ratio top, Ratio width, Ratio height) {
                    this.left = left;
                    this.top = top;
                    this.width = width;
                    this.height = height;
                }

                @Override
                public JSONObject toJson() throws JSONException {
                    JSONObject areaJson = new JSONObject();
                    areaJson.put("left", toJsonOrNull(left));
                    areaJson.put("top", toJsonOrNull(top));
                    areaJson.put("width", toJsonOrNull(width));
                    areaJson.put("height", toJsonOrNull(height));
                    return areaJson;
                }

                /**
                 * Each edge becomes a fraction of the given scale without reduction: x=270 on a
                 * 1080-wide screen is stored as 270/1080, not 1/4.
                 */
                public static Area of(int x, int y, int width, int height, int widthScale, int heightScale) {
                    Ratio left = new Ratio(x, widthScale);
                    Ratio top = new Ratio(y, heightScale);
                    Ratio width2 = new Ratio(width, widthScale);
                    Ratio height2 = new Ratio(height, heightScale);
                    return new Area(left, top, width2, height2);
                }

                public static Area ofContext(@NonNull Context context, int left, int top, int width, int height) {
                    return of(left, top, width, height, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
                }

                public static Area fullScreen() {
                    Context context = Doraemon.getContext();
                    // Yields left 0/W, top 0/H, width W/W and height H/H for the current screen
                    // width W and height H.
                    return ofContext(context, 0, 0, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
                }

                public static class Ratio implements JsonSerializable {
                    public final int denominator;
                    public final int numerator;

                    public Ratio(int numerator, int denominator) {
                        this.numerator = numerator;
                        this.denominator = denominator;
                    }

                    @Override
                    public JSONObject toJson() throws JSONException {
                        JSONObject ratioJson = new JSONObject();
                        ratioJson.put("numerator", this.numerator);
                        ratioJson.put("denominator", this.denominator);
                        return ratioJson;
                    }
                }
            }
        }
    }

    public static JSONObject toJson(JsonSerializable jsonSerializable) throws JSONException {
        return toJsonOrNull(jsonSerializable);
    }

    /**
     * Null-safe serialization; toJson above only forwards here.
     */
    public static JSONObject toJsonOrNull(JsonSerializable jsonSerializable) throws JSONException {
        return jsonSerializable != null ? jsonSerializable.toJson() : null;
    }

    public static String emptyIfNull(String text) {
        // TextUtils.isEmpty is true for both null and "", so both map to "".
        return !TextUtils.isEmpty(text) ? text : "";
    }

    public static String orEmpty(String s) {
        return emptyIfNull(s);
    }

    public String toJsonString() {
        if (streams == null || streams.isEmpty())
            return new JSONArray().toString();

        JSONArray layoutJSON = new JSONArray();
        Iterator<StreamConfig> it = streams.iterator();
        try {
            streams.size();
            int i = 0;
            // i counts only streams that serialized, so skipped nulls leave no gaps in the array.
            while (it.hasNext()) {
                JSONObject streamJson = it.next().toJson();
                if (streamJson == null) {
                    continue;
                }
                layoutJSON.put(i, streamJson);
                i++;
            }
        } catch (JSONException e) {
            // A JSONException ends the loop; streams added before it are still returned.
            AppLogger.error(TAG, StringUtils9.concat("buildLayoutJSON error: ", e.getMessage()));
        }
        return layoutJSON.toString();
    }

    /**
     * Implemented by Region2, Area and Ratio so that toJsonOrNull can serialize any of them.
     */
    public interface JsonSerializable {
        JSONObject toJson() throws JSONException;
    }
}
