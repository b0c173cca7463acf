/*
 * Rebuilds a zzaq from a SafeParcel-encoded Parcel by reading tagged fields up to the object's end
 * position, and allocates typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzaq;

/**
 * Creator implementation for {@link zzaq}.
 */
public final class AuthResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int statusCode = 0;
            String scopes = null;

        // The char cast keeps the low 16 bits of each header, which hold the field id: id 1 is
        // read as an int and id 2 as a string. Any other id is skipped, so extra fields do not
        // break reading, and fields that never appear keep 0 and null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopes = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaq(statusCode, scopes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzaq[i];
    }
}
