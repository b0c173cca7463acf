/*
 * Kotlin one-argument function object that casts its argument to Toast and cancels it, returning
 * Unit. ToastUtils passes the shared INSTANCE to ReplaceableValue as its first function.
 */
package unnamed;

import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class ToastCanceller extends LambdaBase implements Function1 {
    public static final ToastCanceller INSTANCE = new ToastCanceller(1);

    public ToastCanceller() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        // Any argument that is not a Toast causes a ClassCastException.
        cancelToast((Toast) object);
        return Unit.INSTANCE;
    }

    public final void cancelToast(@NotNull Toast toast) {
        toast.cancel();
    }

    public ToastCanceller(int arity) {
        super(arity);
    }
}
