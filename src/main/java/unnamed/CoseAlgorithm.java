/*
 * Maps COSE algorithm names to their signed integer identifiers; getAlgoValue returns that number,
 * so each constant works as a FIDO Algorithm.
 */
package unnamed;

import androidx.annotation.NonNull;

public enum CoseAlgorithm implements com.google.android.gms.fido.fido2.api.common.Algorithm {
  @NonNull ED256(-260),
  @NonNull ED512(-261),
  @NonNull ED25519(-8),
  @NonNull ES256 (-7),
  @NonNull ECDH_HKDF_256(-25),
  @NonNull ES384(-35),
  @NonNull ES512 (-36);

  public final int value;

  CoseAlgorithm(int i) {
    this.value = i;
  }

  @Override
  public int getAlgoValue() {
    return this.value;
  }
}
