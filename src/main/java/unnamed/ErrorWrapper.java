package unnamed;

/** Holds the error a failed result carries (part libs-a). */
public interface ErrorWrapper {
    Throwable getError();
}
