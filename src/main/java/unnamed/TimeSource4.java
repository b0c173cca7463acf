/*
 * Declares what a time source provides: reading time and a count, timed waiting on an object,
 * lifecycle control, an owner thread and task wrapping.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** Abstract time source with waiting, lifecycle and task-wrapping hooks. */
public abstract class TimeSource4 {
  public abstract long getTimeMillis();

  public abstract long getCount();

  public abstract void waitOn(@NotNull Object c, long millis);

  public abstract void reset();

  public abstract void start();

  public abstract void stop();

  public abstract void flush();

  /** Set owner of the time source. */
  public abstract void setOwner(@NotNull  Thread owner);

  /** Wraps a task before it is run. */
  public abstract @NotNull Runnable wrapTask(@NotNull Runnable r);
}
