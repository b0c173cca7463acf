/*
 * Supplies fixed resource ids to the base style provider: the icon and secondary icon come from
 * the ResourceIds group, and the title and subtitle come from ResourceIds2.
 */
package unnamed;

public class DefaultStyleProvider extends BaseStyleProvider {
    @Override
    public int getIconRes() {
        return UiResources.ResourceIds.icon;
    }

    @Override
    public int getTitleRes() {
        return UiResources.ResourceIds2.title;
    }

    @Override
    public int getSubtitleRes() {
        return UiResources.ResourceIds2.subtitle;
    }

    @Override
    public int getSecondaryIconRes() {
        return UiResources.ResourceIds.secondaryIcon;
    }
}
