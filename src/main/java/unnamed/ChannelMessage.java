package unnamed;

/**
 * A message that a Connection2 sends over its channel (the type its messages share).
 */
public interface ChannelMessage {
}
