/*
 * Rebuilds a FIDO2 AuthenticatorAssertionResponse from a SafeParcel-encoded Parcel. It reads
 * tagged byte-array fields until the object's end position, then passes all five arrays to the
 * response constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;

public final class AuthenticatorAssertionResponseCreator implements Parcelable.Creator {
  @Override // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel parcel) {
    // validateObjectHeader reads the object header and returns where its body ends. The loop below
    // reads fields until the parcel position reaches that point.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    byte[] keyHandle = null;
    byte[] clientDataJson = null;
    byte[] authenticatorData = null;
    byte[] signature = null;
    byte[] userHandle = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id sits in the low 16 bits of each header, and the char cast keeps only those
      // bits. Ids 2 to 6 fill the five arrays, and any array whose field is absent stays null.
      switch ((char) header) {
        case 2:
          keyHandle = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 3:
          clientDataJson = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 4:
          authenticatorData = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 5:
          signature = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 6:
          userHandle = SafeParcelReader.createByteArray(parcel, header);
          break;
        default:
          // Unknown ids are skipped by their encoded size, so extra fields do not stop the parse.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Throws if reading did not stop exactly at the end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new AuthenticatorAssertionResponse(keyHandle, clientDataJson, authenticatorData, signature, userHandle);
  }

  @Override // android.os.Parcelable.Creator
  public final Object[] newArray(int size) {
    return new AuthenticatorAssertionResponse[size];
  }
}
