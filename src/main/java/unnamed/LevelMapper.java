/*
 * Maps a LevelInfo's level to a score from 2 to 10, and null gives 0.
 */
package unnamed;

public class LevelMapper implements LevelScore {
    @Override
    public int mapLevel(LevelInfo levelInfo) {
        if (levelInfo == null) {
            return 0;
        }
        int level = levelInfo.level;

        // Thresholds are checked from highest down. Level 5 scores 6, and any level below 2,
        // negatives included, scores 2.
        if (level >= 16) {
            return 10;
        } else if (level >= 8) {
            return 9;
        } else if (level >= 6) {
            return 8;
        } else if (level >= 4) {
            return 6;
        } else if (level >= 2) {
            return 4;
        } else {
            return 2;
        }
    }
}
