/*
 * Mutable holder of an item's id, name, URL, size and hash.
 */
package unnamed;

public class DeviceRecord3 {
    public long id;
    public String name;
    public String url;
    public long size;
    public String hash;
}
