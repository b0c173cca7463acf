/*
 * Success mapper for logout. It accepts the parsed JSON envelope, requires it to be non-null and
 * returns Unit, so the caller only learns that the logout call succeeded.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class LogoutEnvelopeIgnorer extends Lambda implements Function1
{
        public static final LogoutEnvelopeIgnorer INSTANCE;

        public LogoutEnvelopeIgnorer() {
            super(1);
        }

        static {
            INSTANCE = new LogoutEnvelopeIgnorer();
        }

        public final void ignore(@NonNull final JSONObject envelope) {
            // Throws on a null envelope, labelling the parameter "it". No field of the envelope is
            // read.
            Intrinsics.checkNotNullParameter(envelope, "it");
        }

        @Override
        public Object invoke(Object envelope) {
            ignore((JSONObject) envelope);
            return Unit.INSTANCE;
        }
}
