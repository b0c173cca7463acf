package unnamed;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.DebugStringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adapts a plain function into a cancel handler. Both invoke forms pass the cause, which
 * may be null, straight to it.
 */
public final class InvokeOnCancel implements CancelHandler {
    @NonNull()
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(@NonNull()
    Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    public Object invoke(Object cause) {
        // A non-null cause that is not a Throwable fails this cast.
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override()
    public void invoke(@Nullable()
    Throwable cause) {
        handler.invoke(cause);
    }

    @Override()
    @NonNull()
    public String toString() {
        return "InvokeOnCancel[" + DebugStringsKt.getClassSimpleName(handler) + "@" + DebugStringsKt.getHexAddress(this) + "]";
    }
}
