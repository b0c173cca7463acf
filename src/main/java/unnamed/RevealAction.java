package unnamed;

/** What the home list does with its rows after a state change (RevealPolicy.decide). */
public enum RevealAction {
    SHOW_SKELETON_ONLY,
    REVEAL_FROM_TOP,
    KEEP_CURRENT
}
