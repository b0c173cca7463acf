/*
 * Callback receiver for module install results in which every one of the four overridden callbacks
 * throws UnsupportedOperationException, whatever Status or response arrives. A subclass must
 * override each callback it expects to be invoked, or that call fails.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import androidx.annotation.Nullable;

public class ModuleInstallStub extends com.google.android.gms.common.moduleinstall.internal.zad {
    @Override
    public void zad(Status status, @Nullable ModuleInstallResponse moduleInstallResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zae(Status status, @Nullable ModuleAvailabilityResponse moduleAvailabilityResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zac(Status status, @Nullable ModuleInstallIntentResponse moduleInstallIntentResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zab(Status status) {
        throw new UnsupportedOperationException();
    }
}
