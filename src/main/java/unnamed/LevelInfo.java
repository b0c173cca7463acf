package unnamed;

/** The level that LevelMapper scores. */
public class LevelInfo {
    public int level;
}
