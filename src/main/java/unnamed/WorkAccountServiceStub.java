/*
 * Binder stub base for the work-account service interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class WorkAccountServiceStub extends BinderStub2 implements com.google.android.gms.auth.account.zze {

    /**
     * Returns null for a null binder and the in-process implementation when the binder answers
     * this descriptor locally. Otherwise it returns the object built by zzd.zzb.
     */
    public static com.google.android.gms.auth.account.zze asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
        return localInterface instanceof com.google.android.gms.auth.account.zze ? (com.google.android.gms.auth.account.zze) localInterface : com.google.android.gms.auth.account.zzd.zzb(binder);
    }

    protected WorkAccountServiceStub() {
        super(null);
    }
}
