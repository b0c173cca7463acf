/*
 * Parcelable creator that rebuilds a GoogleSignInAccount from a SafeParcel-encoded Parcel.
 * createFromParcel reads field headers until the object's end position, keeps each known field by
 * id in a local, and skips unknown ids. It then passes all values to the account constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator
  implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new GoogleSignInAccount[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Returns the position where this object's data ends; the loop must stop there.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields absent from the parcel keep these defaults of 0 or null.
    int versionCode = 0;
    String id = null;
    String idToken = null;
    String email = null;
    String displayName = null;
    Uri photoUrl = null;
    String serverAuthCode = null;
    String obfuscatedIdentifier = null;
    long expirationTimeSecs = 0;
    ArrayList grantedScopes = null;
    String givenName = null;
    String familyName = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Casting to char keeps the low 16 bits of the header, which select the field id.
      switch ((char) header) {
        default:
          // Unknown ids are skipped, so a parcel with extra fields can still be read.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          versionCode = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          id = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          idToken = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          email = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          displayName = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 7:
          serverAuthCode = SafeParcelReader.createString(parcel, header);
          break;
        case 8:
          expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
          break;
        case 9:
          obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
          break;
        case 10:
          grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
          break;
        case 11:
          givenName = SafeParcelReader.createString(parcel, header);
          break;
        case 12:
          familyName = SafeParcelReader.createString(parcel, header);
          break;
      }
    }
    // Throws if reading did not stop exactly at the end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
  }
}
