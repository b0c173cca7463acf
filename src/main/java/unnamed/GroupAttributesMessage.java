/*
 * Wraps the new attributes string in a control event tagged ATTRIBUTES, so receivers can branch on
 * getEventType; toString appends the string to the base event's text.
 */
package unnamed;

import androidx.annotation.NonNull;

/** The current group's attributes changed (a meeting-group event, see ConfInfo.GroupListener). */
public class GroupAttributesMessage extends ControlEvent {
    public final String attributes;

    public GroupAttributesMessage(String attributes) {
        this.attributes = attributes;
    }

    @Override
    public ControlEventType getEventType() {
        return ControlEventType.ATTRIBUTES;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "attributes:" + attributes;
    }
}
