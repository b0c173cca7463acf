package unnamed;

/** Whether the audio memo lists hide memos without text; the choice is stored. */
public interface FilterPreference {
    boolean isFilterEnabled();

    void saveFilterEnabled(boolean enabled);
}
