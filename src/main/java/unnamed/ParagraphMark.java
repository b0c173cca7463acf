package unnamed;

/** A mark on a paragraph's text: where it sits in the text, its time range, word, type and note. */
public final class ParagraphMark {
    public int index;
    public int length;
    public final Long startTime;
    public final Long endTime;
    public final String wordId;
    public final Integer type;
    public final Long noteId;

    public ParagraphMark(int index, int length, Long startTime, Long endTime, String wordId, Integer type, Long noteId) {
        this.index = index;
        this.length = length;
        this.startTime = startTime;
        this.endTime = endTime;
        this.wordId = wordId;
        this.type = type;
        this.noteId = noteId;
    }

    public final ParagraphMark copy() {
        return new ParagraphMark(index, length, startTime, endTime, wordId, type, noteId);
    }
}
