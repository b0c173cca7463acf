package unnamed;

/** Maps a level to a score from 0 to 10 (LevelMapper's type). */
public interface LevelScore {
    int mapLevel(LevelInfo levelInfo);
}
