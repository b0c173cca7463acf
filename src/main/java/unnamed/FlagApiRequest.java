/*
 * Runs as a Google API client call. doExecute passes the stored flag to the connected service and
 * then sets a result whose status is RESULT_SUCCESS. When the call cannot run, createFailedResult
 * wraps the status it is given instead.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.auth.account.zze;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzam;

/**
 * AccountApiImpl.setWorkAuthenticatorEnabledWithResult's call: hands the flag to the work-account
 * service and succeeds once the service took it.
 */
public final class FlagApiRequest extends BaseImplementation.ApiMethodImpl<Result, zzam> {
    public final boolean flag;

    public FlagApiRequest(AccountApiImpl api, Api<?> accountApi, GoogleApiClient client, boolean flag) {
        super(accountApi, client);
        this.flag = flag;
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // Both outcomes use FailedResult; only the status inside tells them apart.
        return new FailedResult(status);
    }

    @Override
    protected final void doExecute(zzam client) throws RemoteException {
        ((zze) client.getService()).zzf(flag);
        setResult(new FailedResult(Status.RESULT_SUCCESS));
    }
}
