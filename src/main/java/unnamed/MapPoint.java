/*
 * Serializable value object that adds many public fields to LocationRequest, with get/set pairs
 * that read or write them directly, without checks or conversion. One constructor copies another
 * MapPoint field by field, including the inherited state. The (String, int, int) constructor
 * passes its arguments up and sets the inherited mCoorCanUseInMap flag to true. The
 * LocationRequest constructor copies only the inherited state. Because the fields are public,
 * callers can write them without going through the setters.
 */
package unnamed;

import java.io.Serializable;

public class MapPoint extends LocationRequest implements Serializable {
    /**
     * Kept fixed at 1, so Java serialization treats every shape of this class as the same version.
     */
    private static final long serialVersionUID = 1;

    /**
     * These fields are public, so any setter here can be bypassed and no invariant between them is
     * enforced.
     */
    public int sequence;
    public String label;
    /**
     * The byte fields hold only -128 to 127; larger ints need an explicit cast and then wrap.
     */
    public byte kind;
    public byte level;
    public byte mode;
    public byte source;
    public byte state;
    public double altitude;
    /**
     * lng and lat are stored as given, with no range check.
     */
    public double lng;
    public double lat;
    public float bearing;
    public float height;
    public float pitch;
    public float zoom;
    public double speed;
    public float accuracy;
    public long timestamp;
    public int count;
    public int offset;
    public double scale;
    public int heading;
    public int index;
    public int rank;
    public int radius;
    public int style;
    public int width;
    public int color;
    public long duration;
    public boolean visible;
    public boolean selected;
    /**
     * Copies every field declared below one by one after the super call copies the inherited
     * state. A newly added field must be listed here too, or copies will silently leave it at its
     * default. label is shared by reference, which is harmless because String is immutable.
     */
    public MapPoint(final MapPoint target) {
        super((LocationRequest)target);
        this.kind = target.kind;
        this.source = target.source;
        this.level = target.level;
        this.count = target.count;
        this.index = target.index;
        this.sequence = target.sequence;
        this.state = target.state;
        this.mode = target.mode;
        this.timestamp = target.timestamp;
        this.scale = target.scale;
        this.rank = target.rank;
        this.radius = target.radius;
        this.offset = target.offset;
        this.altitude = target.altitude;
        this.heading = target.heading;
        this.lat = target.lat;
        this.lng = target.lng;
        this.accuracy = target.accuracy;
        this.width = target.width;
        this.speed = target.speed;
        this.bearing = target.bearing;
        this.height = target.height;
        this.pitch = target.pitch;
        this.zoom = target.zoom;
        this.label = target.label;
        this.visible = target.visible;
        this.selected = target.selected;
        this.color = target.color;
        this.style = target.style;
        this.duration = target.duration;
    }

    /**
     * The flag is set after the super call, so it holds whatever the superclass constructor did
     * with it. All MapPoint fields keep their defaults.
     */
    public MapPoint(final String s, final int n, final int n2) {
        super(s, n, n2);
        this.mCoorCanUseInMap = true;
    }

    /**
     * Overload choice happens at compile time. An argument typed as LocationRequest that refers to
     * a MapPoint lands here and loses its MapPoint fields, because only the inherited state is
     * copied.
     */
    public MapPoint(final LocationRequest locationRequest) {
        super(locationRequest);
    }

    /**
     * Like every setter here, this is a plain store with no validation and no notification; for
     * example, setLat(200) keeps 200.
     */
    public void setLat(final double lat) {
        this.lat = lat;
    }

    public void setLng(final double lng) {
        this.lng = lng;
    }

    public void setHeading(final int heading) {
        this.heading = heading;
    }

    public void setAccuracy(final float accuracy) {
        this.accuracy = accuracy;
    }

    public void setHeight(final float height) {
        this.height = height;
    }

    public void setPitch(final float pitch) {
        this.pitch = pitch;
    }

    /**
     * Narrowing happens at the call site; for example, setKind((byte) 200) stores -56.
     */
    public void setKind(final byte kind) {
        this.kind = kind;
    }

    public void setSpeed(final double speed) {
        this.speed = speed;
    }

    public void setBearing(final float bearing) {
        this.bearing = bearing;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setStyle(final int style) {
        this.style = style;
    }

    public void setSource(final byte source) {
        this.source = source;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setAltitude(final double altitude) {
        this.altitude = altitude;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public void setState(final byte state) {
        this.state = state;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    /**
     * Stored unchanged. This class attaches no unit or time base to the value.
     */
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSequence(final int sequence) {
        this.sequence = sequence;
    }

    public void setScale(final double scale) {
        this.scale = scale;
    }

    /**
     * Like every getter here, this returns the field as is, with no default substitution for unset
     * values; an unset number reads as 0.
     */
    public double getLat() {
        return this.lat;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLevel(final byte level) {
        this.level = level;
    }

    public int getHeading() {
        return this.heading;
    }

    public void setZoom(final float zoom) {
        this.zoom = zoom;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public float getHeight() {
        return this.height;
    }

    public void setOffset(final int offset) {
        this.offset = offset;
    }

    public float getPitch() {
        return this.pitch;
    }

    public void setRank(final int rank) {
        this.rank = rank;
    }

    public byte getKind() {
        return this.kind;
    }

    public void setRadius(final int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return this.radius;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setMode(final byte mode) {
        this.mode = mode;
    }

    public float getBearing() {
        return this.bearing;
    }

    public byte getMode() {
        return this.mode;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getStyle() {
        return this.style;
    }

    public byte getSource() {
        return this.source;
    }

    public int getWidth() {
        return this.width;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public byte getState() {
        return this.state;
    }

    public int getColor() {
        return this.color;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getSequence() {
        return this.sequence;
    }

    public double getScale() {
        return this.scale;
    }

    /**
     * Can return null, because only the copy constructor and setLabel ever assign it.
     */
    public String getLabel() {
        return this.label;
    }

    public byte getLevel() {
        return this.level;
    }

    public float getZoom() {
        return this.zoom;
    }

    public int getCount() {
        return this.count;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getRank() {
        return this.rank;
    }
}
