package unnamed;

/**
 * The scope a TrackSource serves: AbstractItemSource serves ALL.
 */
public enum ItemScope {
    ALL
}
