/*
 * Binder stub base whose asInterface turns an IBinder into a CertificatesApi.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends BinderStub2 implements CertificatesApi {
    public static CertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A local object that implements CertificatesApi is returned directly; any other binder,
        // such as one from another process, is wrapped in a CertificatesApiProxy.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof CertificatesApi) {
            return (CertificatesApi) queryLocalInterface;
        }
        return new CertificatesApiProxy(binder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
