package unnamed;

/** Maps a level to a score from 0 to 10 (part infra; LevelMapper's type). */
public interface LevelScore {
    int mapLevel(LevelInfo levelInfo);
}
