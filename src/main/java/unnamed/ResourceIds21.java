/*
 * Holds one static int resource id under the nested Layout2 class.
 */
package unnamed;

public final class ResourceIds21 {

    public static final class Layout2 {
        public static int id = 2131755606;
    }
}
