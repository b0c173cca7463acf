/*
 * Function reference that lets listIndustries pass parseIndustryOptions as the mapper for the
 * AccountInfoI industry reply. invoke() forwards the DTO, which may be null, to the bound gateway.
 * A JSONException it throws for a missing list or an incomplete entry is turned into a -4202 error
 * by RpcResponseCallback.
 */
package unnamed;

import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.IndustryListDTO;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IndustryListParser extends FunctionReferenceImpl implements Function1
{
    public IndustryListParser(final Object receiver) {
        // The name and signature describe the reference. Conversion happens in invoke().
        super(1, receiver, (Class<?>)HttpAccountGateway.class, "parseIndustryOptions", "parseIndustryOptions(Lcom/obtaren/qwnote/rpc/auth/idl/accountinfo/models/IndustryListDTO;)Ljava/util/List;", 0);
    }
    
    @NonNull
    public final List<AccountIndustryOption> invoke(@Nullable final IndustryListDTO p0) {
        // No null check on the argument; parseIndustryOptions itself throws JSONException for a
        // null DTO.
        return ((HttpAccountGateway)this.receiver).parseIndustryOptions(p0);
    }

    // The raw Function1 entry point.
    @Override
    public Object invoke(Object p0) {
        return invoke((com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.IndustryListDTO) p0);
    }
}
