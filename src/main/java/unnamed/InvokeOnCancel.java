package unnamed;

import kotlinx.coroutines.CancelHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adapts a plain function into a cancel handler. Both invoke and onCancel pass the cause, which
 * may be null, straight to it.
 */
public final class InvokeOnCancel extends CancelHandler {
    @NonNull()
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(@NonNull()
    Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override()
    public Object invoke(Object cause) {
        // A non-null cause that is not a Throwable fails this cast.
        onCancel((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override()
    public void onCancel(@Nullable()
    Throwable cause) {
        handler.invoke(cause);
    }

    @Override()
    @NonNull()
    public String toString() {
        return "InvokeOnCancel[" + DebugStrings.getClassSimpleName(handler) + "@" + DebugStrings.getHexAddress(this) + "]";
    }
}
