package unnamed;

/** The account API's answer to an e-mail registration code request. */
public final class RegisterCodeResult {
    public final String registrationId;
    public final int expiresInSeconds;
    public final int resendAfterSeconds;

    public RegisterCodeResult(String registrationId, int expiresInSeconds, int resendAfterSeconds) {
        this.registrationId = registrationId;
        this.expiresInSeconds = expiresInSeconds;
        this.resendAfterSeconds = resendAfterSeconds;
    }
}
