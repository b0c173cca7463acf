/*
 * Returns fixed resource and layout ids read from static fields of ResourceIds3; getLayoutId and
 * getFallbackLayoutId return the same layout id, so the fallback never differs.
 */
package unnamed;

public class DefaultResourceIdSource implements LayoutIdSource {
    @Override
    public int getPrimaryId() {
        return ResourceIds3.ResourceIds.primaryId;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds3.LayoutIds.layoutId;
    }

    @Override
    public int getSecondaryId() {
        return ResourceIds3.ResourceIds.secondaryId;
    }

    @Override
    public int getTertiaryId() {
        return ResourceIds3.ResourceIds.tertiaryId;
    }

    @Override
    public int getFallbackLayoutId() {
        return ResourceIds3.LayoutIds.layoutId;
    }
}
