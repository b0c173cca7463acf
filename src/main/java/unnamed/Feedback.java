package unnamed;

/** A user's verdict on a transcript or on the chapters. */
public enum Feedback {
    LIKE,
    DISLIKE,
    NONE
}
