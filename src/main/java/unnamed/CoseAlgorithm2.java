/*
 * Maps COSE RSA signature algorithm names to their signed integer identifiers, which the FIDO2
 * Algorithm interface reads through getAlgoValue.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum CoseAlgorithm2 implements com.google.android.gms.fido.fido2.api.common.Algorithm {
    @NonNull
    RS256(-257),
    @NonNull
    RS384(-258),
    @NonNull
    RS512(-259),
    @Deprecated
    @NonNull
    LEGACY_RS1(-262),
    @NonNull
    PS256(-37),
    @NonNull
    PS384(-38),
    @NonNull
    PS512(-39),
    @NonNull
    RS1(-65535);
    /**
     * The COSE identifier, readable directly as well as through getAlgoValue.
     */
    public final int value;

    CoseAlgorithm2(int value) {

        this.value = value;
    }

    @Override
    public int getAlgoValue() {
        return value;
    }
}
