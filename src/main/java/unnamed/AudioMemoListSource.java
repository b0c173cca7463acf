package unnamed;

/** Lists the user's audio memos, newest first, optionally without the ones that have no text. */
public interface AudioMemoListSource {
    void listAudioMemos(int pageSize, boolean excludeEmptyItems, AudioMemoListCallback callback);
}
