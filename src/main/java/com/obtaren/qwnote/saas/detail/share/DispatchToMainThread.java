/*
 * Wraps MainThreadRunner.dispatchToMainThread as a one-argument function object, so it can be
 * stored and passed as a Function1 value. The shared INSTANCE is the only object this class
 * creates.
 */
package com.obtaren.qwnote.saas.detail.share;

import unnamed.MainThreadRunner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

/**
 * The default dispatcher for ShareViewModel. Each call forwards the block to
 * MainThreadRunner.dispatchToMainThread and returns Unit.INSTANCE.
 */
public final class DispatchToMainThread extends FunctionReferenceImpl implements Function1 {
    public static final DispatchToMainThread INSTANCE;

    public final void dispatchToMainThread2(@NotNull Function0<Unit> p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        MainThreadRunner.dispatchToMainThread(p0);
    }

    @Override
    public Object invoke(Object argument) {
        // The argument is cast to Function0, so passing anything else throws ClassCastException.
        this.dispatchToMainThread2((Function0) argument);
        return Unit.INSTANCE;
    }

    public DispatchToMainThread() {
        // Describes the referenced function: one parameter, its owner class, its name and its JVM
        // signature.
        super(1, MainThreadRunner.class, "dispatchToMainThread", "dispatchToMainThread(Lkotlin/jvm/functions/Function0;)V", 1);
    }

    static {
        INSTANCE = new DispatchToMainThread();
    }
}
