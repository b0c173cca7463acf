package unnamed;

/** One panel of a cloud recording's layout: the member shown and which of its sources (RecordLayoutUtils). */
public class PanelUser {
    public final String userId;
    public final String sourceType;

    public PanelUser(String userId, String sourceType) {
        this.userId = userId;
        this.sourceType = sourceType;
    }
}
