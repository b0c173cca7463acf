/*
 * Kotlin one-argument function object that casts its argument to Toast and shows it, returning
 * Unit. ToastUtils passes the shared INSTANCE to ReplaceableValue as its second function.
 */
package unnamed;

import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public final class ToastShower extends LambdaBase implements Function1 {
    public static final ToastShower INSTANCE = new ToastShower(1);

    public ToastShower() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        // Any argument that is not a Toast causes a ClassCastException.
        showToast((Toast) object);
        return Unit.INSTANCE;
    }

    public final void showToast(@NotNull Toast toast) {
        toast.show();
    }

    public ToastShower(int arity) {
        super(arity);
    }
}
