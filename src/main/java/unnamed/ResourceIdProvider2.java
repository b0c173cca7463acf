package unnamed;

/**
 * The background and item style are the same layout id; the three colors share one resource id.
 */
public class ResourceIdProvider2 implements TabStyle {
    @Override
    public int getBackground() {
        return ResourceIds3.LayoutIds.x;
    }

    @Override
    public int getSubtitleColor() {
        return ResourceIds3.ResourceIds.N3;
    }

    @Override
    public int getItemStyle() {
        return ResourceIds3.LayoutIds.x;
    }

    @Override
    public int getTitleColor() {
        return ResourceIds3.ResourceIds.N3;
    }

    @Override
    public int getPressedSubtitleColor() {
        return ResourceIds3.ResourceIds.N3;
    }
}
