package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** Runs one delayed task at a time (the voiceprint status polls); cancel drops the one waiting. */
public interface DialogFactoryResult {
    void schedule(long delayMs, @NotNull Function0<Unit> task);

    void cancel();
}
