/*
 * Runs Kotlin blocks on the Android main thread, calling them inline when the caller's looper is
 * the main looper and otherwise posting them to a Handler on it. runOnUiThread forwards to
 * runOnMainThread, and runBlock invokes the block directly through invokeBlock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadRunner {
    public static void runBlock(Function0<Unit> block) {
        invokeBlock(block);
    }

    public static final void runOnUiThread(Function0<Unit> block) {
        runOnMainThread(block);
    }

    public static final void runOnMainThread(Function0<Unit> block) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            block.invoke();
        } else {
            // A new Handler is created for each call, and the posted lambda runs the block through
            // invokeBlock, which rejects a null block.
            new Handler(Looper.getMainLooper()).post(() -> invokeBlock(block));
        }
    }

    public static final void invokeBlock(Function0<Unit> tmp0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke();
    }

    /** ShareViewModel's dispatcher: the same as runOnMainThread. */
    public static final void dispatchToMainThread(Function0<Unit> block) {
        runOnMainThread(block);
    }
}
