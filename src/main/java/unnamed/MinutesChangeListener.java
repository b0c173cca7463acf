package unnamed;

/** Told that the set of minutes changed (created, deleted, moved) so lists reload. */
public interface MinutesChangeListener {
    void onMinutesChanged();
}
