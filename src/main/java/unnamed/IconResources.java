/*
 * Exposes one drawable resource id, ICON, as a non-final static int.
 */
package unnamed;

public final class IconResources {
  public static final class Drawables {
    public static int ICON = 2131232103;
  }
}
