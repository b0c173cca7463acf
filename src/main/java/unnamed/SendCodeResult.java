package unnamed;

import org.jetbrains.annotations.NotNull;

/** A verification code sent to a phone number: the number and the service's receipt for it. */
public final class SendCodeResult {
    @NotNull
    public final AccountPhoneNumber phoneNumber;
    @NotNull
    public final VerificationCodeReceipt receipt;

    public SendCodeResult(@NotNull AccountPhoneNumber phoneNumber, @NotNull VerificationCodeReceipt receipt) {
        this.phoneNumber = phoneNumber;
        this.receipt = receipt;
    }
}
