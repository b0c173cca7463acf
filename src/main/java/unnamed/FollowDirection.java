package unnamed;

/** Where the paragraph being played lies from the transcript's top: above (UP) or below (DOWN). */
public enum FollowDirection {
    UP,
    DOWN
}
