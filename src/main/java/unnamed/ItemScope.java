package unnamed;

/**
 * The scope a TrackSource serves (part rtc): AbstractItemSource serves ALL.
 */
public enum ItemScope {
    ALL
}
