/*
 * Implements Dimens by reading the width and height from ConfigStore2 under fixed resource ids.
 */
package unnamed;

public class DimensionProvider implements Dimens {

    @Override
    public int getWidth() {
        return ConfigStore2.getDimen(ResourceIds.Dimen.WIDTH);
    }

    @Override
    public int getHeight() {
        return ConfigStore2.getDimen(ResourceIds.Dimen.HEIGHT);
    }
}
