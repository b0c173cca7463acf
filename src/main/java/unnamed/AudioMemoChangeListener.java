package unnamed;

/** Told that the audio memos changed (created, edited, deleted) so lists reload. */
public interface AudioMemoChangeListener {
    void onAudioMemosChanged();
}
