/*
 * Reads a Google Play services safe-parcel object from a Parcel. Fields are read by ID until the
 * object's end position, collecting three ints and a Scope array, which are then passed to the zax
 * constructor. Unknown field IDs are skipped, so a parcel with extra fields is still read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zax;

public final class ScopeBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent from the parcel stay 0 or null.
        int first = 0;
        Scope[] scopes = null;
        int second = 0;
        int third = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field ID is the low 16 bits of the header, which the char cast extracts. The
            // full header is passed on because it also encodes the field's length.
            switch ((char) header) {
                case 1:
                    first = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new com.google.android.gms.common.internal.zax(first, second, third, scopes);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator for arrays of the created type.
        return new com.google.android.gms.common.internal.zax[i];
    }
}
