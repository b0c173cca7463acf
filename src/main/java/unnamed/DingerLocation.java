/*
 * Holds a recording's place as four text values, which may be null, and compares them by value.
 */
package unnamed;

import java.util.Objects;

/** Where a device recording was made: title, description, longitude and latitude as text. */
public final class DingerLocation {
    public final String title;
    public final String desc;
    public final String longitude;
    public final String latitude;

    public DingerLocation(String title, String desc, String longitude, String latitude) {
        this.title = title;
        this.desc = desc;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails this check, so equals returns false for it.
        if (!(other instanceof DingerLocation)) {
            return false;
        }
        DingerLocation o = (DingerLocation) other;
        return Objects.equals(title, o.title) && Objects.equals(desc, o.desc)
                && Objects.equals(longitude, o.longitude) && Objects.equals(latitude, o.latitude);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, and accepts nulls.
        return Objects.hash(title, desc, longitude, latitude);
    }
}
