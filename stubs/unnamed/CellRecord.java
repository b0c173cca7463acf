/* Stand-in for a class of the AMap location SDK that no registry serves.
 * A cell's learned position (LocationStore): key, position codes (the native core's codec of
 * degrees times 1e6), accuracy (m), age (s since it was learned), and whether it still counts. */
package unnamed;

public class CellRecord {
    public long key;
    public int latCode;
    public int lngCode;
    public int accuracy;
    public int age;
    public boolean valid = true;

    @Override
    public String toString() {
        return key + "#" + latCode + "#" + lngCode + "#" + accuracy + "#" + age + "#" + valid;
    }
}
