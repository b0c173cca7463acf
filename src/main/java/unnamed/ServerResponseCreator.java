/*
 * Rebuilds a zal from a SafeParcel-encoded Parcel. It reads fields until the end offset given by
 * the object header, keyed by the id in the low 16 bits of each field header. Id 1 is an int code,
 * 2 a string and 3 a typed list of zam. Unknown ids are skipped, and a missing field stays 0 or
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ServerResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int code = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Keeps only the field id and drops the size bits.
            char c = (char) header;
            if (c == 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    // Reads a list whose elements are each built by zam.CREATOR.
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zam.CREATOR);
                }
            } else {
                name = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if parsing did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zal(code, name, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zal[size];
    }
}
