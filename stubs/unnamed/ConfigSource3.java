/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The collection settings; here only the hot-area part (CollectionManager reads it from the cloud
 * key "c"/"hot_area" with these defaults): where the hot-area grid file comes from and how many
 * hours a loaded one holds. */
package unnamed;

public class ConfigSource3 {
    public static final class HotArea {
        private HotArea() {
        }

        public static String urlPrefix = "https://aloc-gnss-eph.amap.com/collect-hot-grid";
        public static int modelTimeout = 168;
    }
}
