package unnamed;

/** Row style of an action popup (COMPACT gives a narrower popup with padded rows). */
public enum ActionItemStyle {
    DEFAULT,
    COMPACT
}
