/*
 * Static helpers for Kotlin coroutine intrinsics: the suspension marker and two stubs.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlin.NotImplementedError;
import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public class CoroutineIntrinsicsKt {

    @SinceKotlin(version = "1.3")
    @kotlin.internal.InlineOnly
    public static final <T> Object suspendUnintercepted(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        // The body always throws; as its message says, the behaviour is intrinsic, so a direct
        // runtime call to this method fails.
        throw new NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic");
    }

    @NotNull
    public static Object getCOROUTINE_SUSPENDED() {
        // Returns the shared sentinel that a suspend function returns to signal that it suspended
        // instead of producing a value.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @SinceKotlin(version = "1.3")
    public static void markCreated() {
    }
}
