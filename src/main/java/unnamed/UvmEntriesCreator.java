package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;

import java.util.ArrayList;

/**
 * Creator that reads {@link UvmEntries} from a Parcel.
 */
public final class UvmEntriesCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validate = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList list = null;

    while (parcel.dataPosition() < validate) {
      int currentPosition = parcel.readInt();
      if (((char) currentPosition) != '\u0001') {
        SafeParcelReader.skipUnknownField(parcel, currentPosition);
      } else {
        list =
            SafeParcelReader.createTypedList(
                parcel, currentPosition, UvmEntry.CREATOR);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, validate);
    // The served UvmEntries takes its list through its builder; an absent field leaves it empty.
    UvmEntries.Builder builder = new UvmEntries.Builder();
    if (list != null) {
      builder.addAll(list);
    }
    return builder.build();
  }

  @Override
  public final Object[] newArray(int i) {
    return new UvmEntries[i];
  }
}
