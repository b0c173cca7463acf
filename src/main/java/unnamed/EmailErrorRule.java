package unnamed;

/** When the sign-up screen shows its e-mail error: once the field was left, for a typed address that is not valid. */
public final class EmailErrorRule {
    private EmailErrorRule() {
    }

    public static boolean shouldShowEmailError(boolean touched, String email, boolean valid) {
        return touched && email != null && !email.trim().isEmpty() && !valid;
    }
}
