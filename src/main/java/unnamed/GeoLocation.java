package unnamed;

/** A ContactInfo's location (getLocation/setLocation). No member of it is called yet. */
public class GeoLocation {
}
