/*
 * Rebuilds a ProxyRequest from a safe-parcel: the header gives the end position, then tagged
 * fields are read in a loop until that position. Fields 1 to 5 fill a string, an int, a long, a
 * byte array and a Bundle, and field 1000 an int passed first to the constructor. Unknown ids are
 * skipped, and absent fields keep their defaults of 0 or null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        long j = 0;
        byte[] bArr = null;
        Bundle bundle = null;
        String str = null;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, the field id; the full header int is still
            // passed on because the readers need its size part.
            char c = (char) readInt;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 2) {
                i3 = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 3) {
                j = SafeParcelReader.readLong(parcel, readInt);
            } else if (c == 4) {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
            } else if (c != 5) {
                if (c != 1000) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                }
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            }
        }
        // Throws if reading stopped anywhere but the declared end.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new ProxyRequest(i2, str, i3, j, bArr, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyRequest[i];
    }
}
