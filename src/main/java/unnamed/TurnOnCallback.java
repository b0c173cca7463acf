/*
 * The callback handed to onTurnOn: a true result dismisses the bottom sheet, and a false one
 * re-enables its controls so another attempt can be made.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Receives the result of turning incognito mode on.
public final class TurnOnCallback extends LambdaBase implements Function1 {
        public final TurnOnDialog dialog;

        public TurnOnCallback(TurnOnDialog dialog) {
            super(1);
            this.dialog = dialog;
        }

        public final void onResult(boolean isSuccess) {
            if (isSuccess) {
                dialog.dialog.dismiss();
                return;
            }
            dialog.setLoading(false);
        }

        @Override
        public Object invoke(Object p1) {
            // The argument is cast and unboxed as a Boolean, so the caller must pass one.
            onResult((Boolean) p1);
            return Unit.INSTANCE;
        }
    }
