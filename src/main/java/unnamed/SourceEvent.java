/*
 * Immutable pairing of an event with the object it came from. Both must be non-null, and toString
 * prints both fields through Guava's MoreObjects helper.
 */
package unnamed;

import com.google.common.base.MoreObjects;

@NonNullDefaults
public class SourceEvent {
    public final Object source;
    public final Object event;
    
    public SourceEvent(final Object source, final Object event) {
        // Calling getClass() on a null source or event throws NullPointerException, so no instance
        // is built with a null field.
        source.getClass();
        this.source = source;
        event.getClass();
        this.event = event;
    }
    
    public Object getEvent() {
        return this.event;
    }
    
    public Object getSource() {
        return this.source;
    }
    
    @Override
    public String toString() {
        // Produces text of the form SourceEvent{source=..., event=...}.
        final MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add("source", this.source);
        toStringHelper.add("event", this.event);
        return toStringHelper.toString();
    }
}
