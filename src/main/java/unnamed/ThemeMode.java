/*
 * Lists the three theme modes, each with an int value: FOLLOW_SYSTEM is -1, LIGHT is 1 and DARK is
 * 2.
 */
package unnamed;

/**
 * 主题
 */
public enum ThemeMode {
    // 模式
    FOLLOW_SYSTEM(-1),
    LIGHT(1),
    DARK(2);

    private final int value;

    ThemeMode(int value) {
        this.value = value;
    }

    /**
     * Returns a new array on each call, in declaration order, so callers may change it freely.
     */
    public static final ThemeMode[] allModes() {
        return new ThemeMode[]{ThemeMode.FOLLOW_SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK};
    }

    public final int getValue() {
        return this.value;
    }
}
