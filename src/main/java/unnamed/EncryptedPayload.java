/*
 * Holds one shared INSTANCE and one opaque encoded string constant, ENCRYPTED_DATA, for other code
 * to read.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EncryptedPayload {

    @NotNull
    public static final EncryptedPayload INSTANCE;

    @NotNull
    public static final String ENCRYPTED_DATA = "+UZ6M0FS3mjWCABWsrVM2WQcLmHmCLnqQob+zshrjGnducqI1rF42QDzUCWoLDeFGAksB2YxoHYg32SKjdCCsKoAywrjRW12p8GAaCrwo2zTTXC87vFHEjJ58tgAzevn9X36ZFMIGztekP0mnXM/9D6gXjwmJ+X+R2gx7AQNhgE=";

    static {
        INSTANCE = new EncryptedPayload();
    }
}
