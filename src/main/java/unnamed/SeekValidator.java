package unnamed;

/**
 * ParagraphViewModel's check of a seek target: a position on the audio's time
 * line (milliseconds from its start) can be sought; a negative one, as an unset time gives, cannot.
 */
public final class SeekValidator {
    public final boolean isSeekable(long position) {
        return position >= 0L;
    }

    public final boolean canSeekTo(long position) {
        return isSeekable(position);
    }
}
