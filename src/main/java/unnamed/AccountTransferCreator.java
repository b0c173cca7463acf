/*
 * Rebuilds a zzu object from a Parcel written in the safe-parcel format. It first reads the object
 * header to learn where this object's payload ends, then reads field headers one by one, decoding
 * ids 1 to 5 and skipping any other id. Each decoded id goes into a set that is handed to the zzu
 * constructor together with the five values. newArray supplies typed zzu arrays for the Parcelable
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.HashSet;

public final class AccountTransferCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned offset marks the end of this object's payload; the loop reads fields only up
      // to it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // A field missing from the parcel keeps its default (0 or null) and its id is absent from
      // this set.
      HashSet presentFields = new HashSet();
      int firstField = 0;
      zzw secondField = null;
      String thirdField = null;
      String fourthField = null;
      String fifthField = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of the header hold the field id
         switch ((char)header) {
            // A repeated id overwrites the earlier value, and the set keeps the id once.
            case 1:
               firstField = SafeParcelReader.readInt(parcel, header);
               presentFields.add(1);
               break;
            case 2:
               secondField = SafeParcelReader.createParcelable(parcel, header, zzw.CREATOR);
               presentFields.add(2);
               break;
            case 3:
               thirdField = SafeParcelReader.createString(parcel, header);
               presentFields.add(3);
               break;
            case 4:
               fourthField = SafeParcelReader.createString(parcel, header);
               presentFields.add(4);
               break;
            case 5:
               fifthField = SafeParcelReader.createString(parcel, header);
               presentFields.add(5);
               break;
            default:
               // The header carries the field's size, so an unrecognised field is passed over
               // rather than misread as the next header.
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // If the last field ran past end, the position lies beyond it and a ParseException is thrown
      // instead of returning a partial object.
      if (parcel.dataPosition() == end) {
         return new zzu(presentFields, firstField, secondField, thirdField, fourthField, fifthField);
      } else {
         throw new SafeParcelReader.ParseException(MessageFormat2.concat("Overread allowed size end=", end), parcel);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzu[size];
   }
}
