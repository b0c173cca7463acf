/*
 * Scans a fresh stack trace from frame index 3 onward for frames of the given class and returns
 * the first frame after a run of them, or null when no such frame follows.
 */
package unnamed;

/**
 * A {@code StackLocator} implementation based on {@code Throwable.getStackTrace()}.
 */
public final class CallerStackFinder implements StackLocator{
  public CallerStackFinder() {
  }

  @Override
  public final StackTraceElement findCaller(final Class fqcn, final int offset) {
    final StackTraceElement[] elements = new Throwable().getStackTrace();
    final String loggerClassName = fqcn.getName();
    boolean found = false;
    int idx = -1;

    for (int i = 3; i < elements.length; i++) {
      if (elements[i].getClassName().equals(loggerClassName)) {
        found = true;
      } else if (found) {
        idx = i;
        break;
      }
    }

    return idx != -1 ? elements[idx] : null;
  }

  public CallerStackFinder(int ignored) {
  }
}
