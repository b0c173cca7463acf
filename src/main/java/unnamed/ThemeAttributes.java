package unnamed;

/**
 * Supplies fixed resource ids for one theme; every call returns the same values.
 */
public class ThemeAttributes implements ResourceProvider {

    @Override
    public int iconRes() {
        return ResourceIds3.ResourceIds.icon;
    }

    @Override
    public int layoutRes() {
        return ResourceIds3.LayoutIds.layout;
    }

    @Override
    public int backgroundRes() {
        return ResourceIds3.ResourceIds.background;
    }

    @Override
    public int foregroundRes() {
        return ResourceIds3.ResourceIds.foreground;
    }

    @Override
    public int itemLayoutRes() {
        return ResourceIds3.LayoutIds.item_layout;
    }

}
