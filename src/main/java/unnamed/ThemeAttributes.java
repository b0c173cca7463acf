/*
 * Supplies a fixed tab style from ResourceIds3. The three color getters return ids from
 * ResourceIds3.ResourceIds, while the background and item style getters return ids from
 * ResourceIds3.LayoutIds.
 */
package unnamed;

public class ThemeAttributes implements TabStyle {

    @Override
    public int getTitleColor() {
        return ResourceIds3.ResourceIds.icon;
    }

    @Override
    public int getBackground() {
        return ResourceIds3.LayoutIds.layout;
    }

    @Override
    public int getPressedSubtitleColor() {
        return ResourceIds3.ResourceIds.background;
    }

    @Override
    public int getSubtitleColor() {
        return ResourceIds3.ResourceIds.foreground;
    }

    @Override
    public int getItemStyle() {
        return ResourceIds3.LayoutIds.item_layout;
    }

}
