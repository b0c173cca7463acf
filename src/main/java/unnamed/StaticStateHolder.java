/*
 * Lazily creates two shared StaticInstance objects under one lock and keeps volatile status flags;
 * isEnabled takes the same lock but always answers false.
 */
package unnamed;

public final class StaticStateHolder {
  public static final Object LOCK = new Object();
  public static volatile StaticInstance primaryInstance;
  public static volatile StaticInstance secondaryInstance;

  public static volatile boolean ready;

  public static volatile boolean initialized;

  public static boolean isEnabled() {
    synchronized (LOCK) {
      return false;
    }
  }


  public static void ensurePrimaryInstance() {
    // Double-checked locking: the volatile read skips the lock once the instance exists, and the
    // recheck inside LOCK stops racing callers from creating a second one.
    if (primaryInstance == null) {
      synchronized (LOCK) {
        if (primaryInstance == null) {
          primaryInstance = new StaticInstance(0);
        }
      }
    }
  }

  public static void ensureSecondaryInstance() {
    if (secondaryInstance == null) {
      synchronized (LOCK) {
        if (secondaryInstance == null) {
          secondaryInstance = new StaticInstance(0);
        }
      }
    }
  }

  public static void setReady() {
    ready = true;
  }

}
