package unnamed;

/** Part notes-detail: where the paragraph being played lies from the transcript's top: above (UP) or below (DOWN). */
public enum FollowDirection {
    UP,
    DOWN
}
