package unnamed;

/** One chapter of the meeting brief: its id, its title and where it starts in the audio. */
public final class MeetingBriefItem {
    public final String id;
    public final String title;
    public final long startTime;

    public MeetingBriefItem(String id, String title, long startTime) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final long getStartTime() {
        return startTime;
    }
}
