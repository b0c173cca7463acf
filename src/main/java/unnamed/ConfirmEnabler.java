/*
 * A Kotlin one-argument function that enables the held button for a non-null string and disables
 * it for null. invoke casts its argument to String and returns Unit.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

public final class ConfirmEnabler extends Lambda implements Function1 {

    public final AppCompatButton button;

    public ConfirmEnabler(AppCompatButton appCompatButton) {
        super(1);
        this.button = appCompatButton;
    }

    public final void updateConfirmEnabled(@Nullable String industryCode) {
        this.button.setEnabled(industryCode != null);
    }

    @Override
    public Object invoke(Object industryCode) {
        updateConfirmEnabled((String) industryCode);
        return Unit.INSTANCE;
    }
}
