/*
 * Rebuilds a zzq from a SafeParcel-encoded Parcel. Each field starts with a header int whose low
 * 16 bits, taken by the char cast, hold the field id. Id 1 is read as a long and ids 2 to 4 as
 * byte arrays, while any other id is skipped. Fields that never appear keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzq;

public final class ZzqCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzq[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i0 = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        byte[] bArr = null;
        byte[] bArr2 = null;
        byte[] bArr3 = null;
        while (parcel.dataPosition() < i0) {
            int i = parcel.readInt();
            char c = (char) i;
            if (c == 1) {
                j = SafeParcelReader.readLong(parcel, i);
            } else if (c == 2) {
                bArr = SafeParcelReader.createByteArray(parcel, i);
            } else if (c == 3) {
                bArr2 = SafeParcelReader.createByteArray(parcel, i);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, i);
            } else {
                bArr3 = SafeParcelReader.createByteArray(parcel, i);
            }
        }
        // Checks that reading stopped exactly at the end position returned by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, i0);
        return new zzq(j, bArr, bArr2, bArr3);
    }
}
