package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class WorkAccountServiceStub extends BinderStub2 implements IWorkAccountService {

    /**
     * A null binder gives null. When the binder lives in this process and implements the
     * interface, it is returned directly. Otherwise it is wrapped in a proxy. The descriptor must
     * match the service's descriptor exactly, or every call goes through the proxy.
     */
    public static IWorkAccountService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
        return localInterface instanceof IWorkAccountService ? (IWorkAccountService) localInterface : new WorkAccountServiceProxy(binder);
    }

    protected WorkAccountServiceStub() {
        super(null);
    }
}
