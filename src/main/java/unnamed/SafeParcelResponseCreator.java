/*
 * Rebuilds a SafeParcelResponse from a parcel by reading tagged fields up to the end offset given
 * by the object header. Fields 1 to 3 fill the version code, a nested data parcel and the field
 * mapping. Absent fields keep 0 or null, and unknown ids are skipped, so extra fields from a
 * writer do not stop the read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      Parcel dataParcel = null;
      zan fieldMapping = null;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the field id is held in the low 16 bits of the header
         switch((char) header) {
            case 1: {
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            }
            case 2: {
               dataParcel = SafeParcelReader.createParcel(parcel, header);
               break;
            }
            case 3: {
               fieldMapping = SafeParcelReader.createParcelable(parcel, header, zan.CREATOR);
               break;
            }
            default: {
               SafeParcelReader.skipUnknownField(parcel, header);
            }
         }
      }
      // Checks that reading stopped exactly at the end offset from the object header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SafeParcelResponse(versionCode, dataParcel, fieldMapping);
   }

   @Override
   public final Object[] newArray(int size) {
      // Array of the concrete response type, for reading arrays of these objects.
      return new SafeParcelResponse[size];
   }
}
