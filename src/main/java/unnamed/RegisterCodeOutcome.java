package unnamed;

/** What the e-mail sign-up screen gets once a registration code was sent. */
public final class RegisterCodeOutcome {
    public final String registrationId;
    public final int expiresInSeconds;
    public final int resendSeconds;

    public RegisterCodeOutcome(String registrationId, int expiresInSeconds, int resendSeconds) {
        this.registrationId = registrationId;
        this.expiresInSeconds = expiresInSeconds;
        this.resendSeconds = resendSeconds;
    }
}
