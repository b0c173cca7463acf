/*
 * Rebuilds a FavaDiagnosticsEntity from a SafeParcel-encoded Parcel, one field at a time.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of the object; the loop reads field headers until dataPosition
        // reaches it, and ensureAtEnd checks that reading stopped exactly there.
        int i0 = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        int i2 = 0;
        while (parcel.dataPosition() < i0) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id: 1 fills the first constructor
            // argument, 2 the string, 3 the last int. Other ids are skipped, and fields that never
            // appear stay 0 or null.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        i = SafeParcelReader.readInt(parcel, readInt);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                i2 = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i0);
        return new FavaDiagnosticsEntity(i2, str, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }
}
