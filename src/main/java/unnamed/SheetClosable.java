package unnamed;

/** A sheet fragment that a child can ask to close (RealtimeNoteFragment's close and create). */
public interface SheetClosable {
    void closeSheet();
}
