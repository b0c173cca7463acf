/*
 * Success mapper for account deactivation. It takes the parsed JSON envelope, requires it to be
 * non-null and returns Unit, so the callback learns only that the call succeeded.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class DeactivateEnvelopeIgnorer extends Lambda implements Function1
{
        public static final DeactivateEnvelopeIgnorer INSTANCE;

        public DeactivateEnvelopeIgnorer() {
            super(1);
        }

        static {
            INSTANCE = new DeactivateEnvelopeIgnorer();
        }

        public final void ignore(@NonNull JSONObject envelope) {
            // Throws on a null envelope, labelling the parameter "it". Otherwise nothing in the
            // envelope is read.
            Intrinsics.checkNotNullParameter(envelope, "it");
        }

        @Override
        public Object invoke(Object envelope) {
            ignore((JSONObject) envelope);
            return Unit.INSTANCE;
        }
}
