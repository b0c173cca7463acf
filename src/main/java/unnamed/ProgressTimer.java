package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Runs a progress from 0 to 100, reporting each step, then completes; the handle stops it. */
public interface ProgressTimer {
    Cancellable start(Function1<? super Integer, Unit> onProgress, Function0<Unit> onComplete);
}
