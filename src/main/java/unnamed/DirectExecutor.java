package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each command through CommandRunner.run, on the calling thread; the int constructor ignores its argument.
 */
public final class DirectExecutor implements Executor {

  public DirectExecutor() {}

  public DirectExecutor(int unused) {}

  @Override
  public final void execute(Runnable command) {
    CommandRunner.run(command);
  }

}
