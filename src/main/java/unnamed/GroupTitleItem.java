/*
 * A control event that carries an optional group title. It always reports GROUP_TITLE as its type
 * and appends the title to the parent's string form.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GroupTitleItem extends ControlEvent{
    @Nullable
    public String title;

    public GroupTitleItem(@Nullable String mTitle) {
        title = mTitle;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.GROUP_TITLE;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "groupTitle:" + title;
    }
}
