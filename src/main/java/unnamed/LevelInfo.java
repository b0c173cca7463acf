package unnamed;

/** The level that LevelMapper scores (part infra). */
public class LevelInfo {
    public int level;
}
