package unnamed;

/**
 * Title may be null, and toString then prints "groupTitle:null".
 */
public class GroupTitleItem extends ControlEvent{
    @Nullable4
    public String title;

    public GroupTitleItem(@Nullable4 String mTitle) {
        title = mTitle;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.GROUP_TITLE;
    }

    @ke8
    @Override
    public String toString() {
        return super.toString() + "groupTitle:" + title;
    }
}
