/*
 * Binder stub base whose asInterface turns an IBinder into a CertificatesApi.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends BinderStub2 implements com.google.android.gms.common.internal.zzag {
    public static com.google.android.gms.common.internal.zzag asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local object that implements CertificatesApi is returned directly; any other binder,
        // such as one from another process, is wrapped in the served proxy (zzaf.zzb).
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof com.google.android.gms.common.internal.zzag) {
            return (com.google.android.gms.common.internal.zzag) queryLocalInterface;
        }
        return com.google.android.gms.common.internal.zzaf.zzb(binder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
