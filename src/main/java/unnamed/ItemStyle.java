package unnamed;

/**
 * How a {@link ListItem}'s row looks: color and text size resources of its icon, title and
 * subtitle (ListItemViewHolder.applyStyle reads them). The default is the kit's list row.
 */
public class ItemStyle {
    public int iconColorRes = ResourceIds3.ResourceIds.listItemIcon;
    public int titleColorRes = ResourceIds3.ResourceIds.listItemTitle;
    public int titleSizeRes = ResourceIds3.ResourceIds2.listItemTitleSize;
    public int subtitleColorRes = ResourceIds3.ResourceIds.listItemSubtitle;
    public int subtitleSizeRes = ResourceIds3.ResourceIds2.listItemSubtitleSize;

    public int getIconColorRes() {
        return iconColorRes;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public int getTitleSizeRes() {
        return titleSizeRes;
    }

    public int getSubtitleColorRes() {
        return subtitleColorRes;
    }

    public int getSubtitleSizeRes() {
        return subtitleSizeRes;
    }
}
