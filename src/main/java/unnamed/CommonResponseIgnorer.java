/*
 * Maps an AccountInfoI CommonResponseModel reply to Unit and discards its contents. The gateway
 * uses the shared INSTANCE as the mapper for each update call, where the caller only needs success
 * or failure.
 */
package unnamed;

import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.CommonResponseModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class CommonResponseIgnorer extends Lambda implements Function1
{
        public static final CommonResponseIgnorer INSTANCE;

        public CommonResponseIgnorer() {
            super(1);
        }

        static {
            INSTANCE = new CommonResponseIgnorer();
        }

        public void ignore(@Nullable final CommonResponseModel response) {
        }

        @Override
        public Object invoke(Object response) {
            // A null reply passes the cast and is ignored like any other reply.
            ignore((CommonResponseModel) response);
            return Unit.INSTANCE;
        }
}
