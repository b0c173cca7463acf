package unnamed;

import java.util.concurrent.Callable;

/** Runs named background tasks (DnsExecutor's shared pool). */
public interface TaskExecutor2 {
    void submitTask(String name, Callable<?> task);
}
