/*
 * Rebuilds a zan object from a Parcel written in the SafeParcel layout, and creates typed zan
 * arrays for Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ZanCreator implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int i) {
      return new zan[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
      // Returns the end offset of this object's data; the loop reads field headers until the
      // position reaches it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String str = null;
      ArrayList arrayList = null;
      int i = 0;
      while (parcel.dataPosition() < end) {
          int readInt = parcel.readInt();
          // The low 16 bits of each header are the field id. Id 1 is read as an int, 2 as a list
          // of zal and 3 as a string, and any other id is skipped, so unknown fields do not stop
          // parsing.
          char c = (char) readInt;
          if (c == 1) {
              i = SafeParcelReader.readInt(parcel, readInt);
          } else if (c == 2) {
              arrayList = SafeParcelReader.createTypedList(parcel, readInt, zal.CREATOR);
          } else if (c != 3) {
              SafeParcelReader.skipUnknownField(parcel, readInt);
          } else {
              str = SafeParcelReader.createString(parcel, readInt);
          }
      }
      // Throws if reading stopped anywhere other than the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Fields missing from the parcel keep their defaults: 0, a null list and a null string.
      return new zan(i, arrayList, str);
  }
}
