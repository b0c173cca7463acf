/*
 * Rebuilds a sign-in response object from a parcel by reading tagged fields up to the end offset
 * given by the object header. Field 1 is the version code, field 2 a ConnectionResult and field 3
 * a nested account response. Missing fields stay 0 or null, and unknown field ids are skipped
 * rather than failing the read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      ConnectionResult connectionResult = null;
      zav accountResponse = null;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the field id is held in the low 16 bits of the header
         switch((char) header) {
            case 1: {
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            }
            case 2: {
               connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
               break;
            }
            case 3: {
               accountResponse = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
               break;
            }
            default: {
               SafeParcelReader.skipUnknownField(parcel, header);
            }
         }
      }
      // Fails unless reading stopped exactly at the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zak(versionCode, connectionResult, accountResponse);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zak[size];
   }
}
