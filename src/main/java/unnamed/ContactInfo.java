/*
 * Mutable holder for a contact's name, address, phone and geographic location, added to what it
 * inherits from BaseInfo. Its four fields are public, have plain getters and setters with no
 * checks, and stay null until set.
 */
package unnamed;

public class ContactInfo extends BaseInfo {

    public String name;

    public String address;

    public String phone;

    public GeoLocation location;

    public String getName() {
        return name;
    }

    public GeoLocation getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(GeoLocation location) {
        this.location = location;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
