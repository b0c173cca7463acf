package unnamed;

/** Wraps an unexpected exception thrown by non-Glide code. */
public final class NonGlideException extends RuntimeException {
  private static final long serialVersionUID = -7530898992688511851L;
  /**
   * Keeps the original throwable as the cause so its stack trace stays available.
   */
  public NonGlideException(Throwable cause) {
    super("Unexpected exception thrown by non-Glide code", cause);
  }
}
