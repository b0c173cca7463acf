/*
 * Hands out named loggers whose backend is chosen from build traits, and later switches them to
 * backends from a globally set factory. getLogger returns the factory's logger directly once
 * sFactory holds one. Before that, it normalises the name, builds a DelegatingLogger and offers it
 * to SharedQueue.queue. If a factory has appeared by then, every queued logger gets a backend from
 * that factory.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingLogger extends LogHandlerBase {
  /**
   * These flags are static finals, so they are computed once when the class loads.
   */
  public static final boolean isRobolectric =
      Build.FINGERPRINT == null || "robolectric".equals(Build.FINGERPRINT);
  public static final boolean isEmulator = "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
  public static final boolean isDebuggable = "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
  public static final AtomicReference<LogBackendFactory> sFactory = new AtomicReference<>();
  public static final AtomicLong sCounter = new AtomicLong();
  public static final ConcurrentLinkedQueue<PendingLogRecord> sPending = new ConcurrentLinkedQueue<>();

  /**
   * The field is volatile, so a backend swapped in by getLogger on one thread is seen by other
   * threads.
   */
  public volatile LogBackend delegate;

  public DelegatingLogger(String loggerName) {
    super(loggerName);
    if (isRobolectric || isEmulator) {
      delegate = (new SimpleLogBackendFactory()).create(name);
    } else if (isDebuggable) {
      delegate = LogDefaults.c().b(false).a(name);
    } else {
      // Builds that are not test, emulator or debuggable start with no backend until a factory
      // assigns one.
      delegate = null;
    }
  }

  public static LogBackend getLogger(String loggerName) {
    if (sFactory.get() != null) {
      return (sFactory.get()).create(loggerName);
    } else {
      // The name is scanned backward to its last '.' or '$'. If '$' comes first, replace swaps
      // every '$', so "a.Outer$Mid$Inner" becomes "a.Outer.Mid.Inner", while "a.b.C" stays
      // unchanged.
      int index = loggerName.length();

      // Nested class names use '.' instead of '$' for the last segment.
      while(true) {
        --index;
        if (index < 0) {
          break;
        }

        char ch = loggerName.charAt(index);
        if (ch == '$') {
          loggerName = loggerName.replace('$', '.');
          break;
        }

        if (ch == '.') {
          break;
        }
      }

      DelegatingLogger logger = new DelegatingLogger(loggerName);
      SharedQueue.queue.offer(logger);
      // Without a factory, the logger stays queued with the backend its constructor chose.
      if (sFactory.get() != null) {
        while(true) {
          DelegatingLogger queued = (DelegatingLogger)SharedQueue.queue.poll();
          if (queued == null) {
            while(true) {
              PendingLogRecord pending = sPending.poll();
              if (pending == null) {
                return logger;
              }

              sCounter.getAndDecrement();
              throw null;
            }
          }

          // Each drained logger is given a backend built from its own name.
          queued.delegate = (sFactory.get()).create(queued.name);
        }
      } else {
        return logger;
      }
    }
  }
}
