package unnamed;

/**
 * Each value is read from resources on every call; nothing is cached.
 */
public class DimensionProvider implements Dimens {

    @Override
    public int getWidth() {
        return ResourceUtils.getDimension(ResourceIds.Dimen.WIDTH);
    }

    @Override
    public int getHeight() {
        return ResourceUtils.getDimension(ResourceIds.Dimen.HEIGHT);
    }
}
