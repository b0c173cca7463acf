package unnamed;

/**
 * Any of the three values may be null and must be checked.
 */
public interface ParticipantSource {
    @Nullable3
    ObservableItems<StreamItem> getParticipants();

    @Nullable3
    String getDisplayName();

    @Nullable3
    String getUid();
}
