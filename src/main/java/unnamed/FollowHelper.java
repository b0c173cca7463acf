package unnamed;

/** The transcript's follow button (MinutesTranscriptFragment.updateFollowButton/updateFollowIcon). */
public final class FollowHelper {
    private FollowHelper() {
    }

    /**
     * The button shows once the reader dragged the transcript away from the played paragraph, while
     * the page is in front, not fullscreen, not searching, and a paragraph is being followed.
     */
    public static boolean isFollowVisible(boolean parentActive, boolean fullscreen, boolean searchOpen, boolean trackingStopped,
            boolean draggedAway, boolean hasFollowedKey) {
        return parentActive && !fullscreen && !searchOpen && !trackingStopped && draggedAway && hasFollowedKey;
    }

    /**
     * Which way the played paragraph lies: below when it comes after the top visible row, above when
     * before; within the top row, below when its played line is under the follow line.
     */
    public static FollowDirection computeDirection(int topVisiblePosition, int targetPosition, int followOffsetPx, Integer lineOffsetPx) {
        if (targetPosition != topVisiblePosition) {
            return targetPosition > topVisiblePosition ? FollowDirection.DOWN : FollowDirection.UP;
        }
        return lineOffsetPx != null && lineOffsetPx > followOffsetPx ? FollowDirection.DOWN : FollowDirection.UP;
    }
}
