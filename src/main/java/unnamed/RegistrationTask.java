/*
 * An ApiTask built from a request and a holder, whose execute passes null to a call reached
 * through the holder's fields.
 */
package unnamed;

public final class RegistrationTask extends ApiTask {
    public final com.google.android.gms.common.api.internal.n holder;

    public RegistrationTask(com.google.android.gms.common.api.internal.n holder,
            com.google.android.gms.common.api.internal.r request) {
        super(request);
        this.holder = holder;
    }

    @Override
    public final void execute() {
        this.holder.a.B.a(null);
    }
}
