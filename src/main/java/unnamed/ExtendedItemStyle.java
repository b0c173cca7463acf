package unnamed;

/** An {@link ItemStyle} that also sizes the row's icon and sets the icon's and the texts' margins. */
public class ExtendedItemStyle extends ItemStyle {
    public int iconSizeRes = ResourceIds3.ResourceIds2.listItemIconSize;
    public int iconMarginRes = ResourceIds3.ResourceIds2.listItemIconMargin;
    public int textMarginRes = ResourceIds3.ResourceIds2.listItemTextMargin;

    public int getIconSizeRes() {
        return iconSizeRes;
    }

    public int getIconMarginRes() {
        return iconMarginRes;
    }

    public int getTextMarginRes() {
        return textMarginRes;
    }
}
