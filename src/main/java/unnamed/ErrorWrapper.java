package unnamed;

/** Holds the error a failed result carries. */
public interface ErrorWrapper {
    Throwable getError();
}
