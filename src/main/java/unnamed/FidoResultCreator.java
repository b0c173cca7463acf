/*
 * Rebuilds a zzu from a safe-parcel Parcel by reading field headers up to the end offset, keeping
 * the boolean in field 1 and skipping all others.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzu;

public final class FidoResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzu[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean value = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header hold the field id; if field 1 never appears the value
            // stays false.
            if ((65535 & readInt) != 1) SafeParcelReader.skipUnknownField(parcel, readInt);
            else value = SafeParcelReader.readBoolean(parcel, readInt);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzu(value);
    }
}
