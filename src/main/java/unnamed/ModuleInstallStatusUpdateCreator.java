/*
 * Rebuilds a ModuleInstallStatusUpdate from a SafeParcel-encoded Parcel. It reads the object
 * header to learn where the object ends, then reads field headers up to that position, storing the
 * five known fields by id and skipping the rest. Finally it checks that reading ended exactly at
 * the end before calling the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0 for the ints and null for the
        // Longs.
        int state = 0;
        int downloadedBytes = 0;
        int totalBytes = 0;
        Long downloadedBytesNullable = null;
        Long totalBytesNullable = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which hold the field id; the reader
            // calls get the whole header so they can find the field size.
            switch ((char) header) {
                case 1:
                    state = SafeParcelReader.readInt(parcel, header);
                    break; // state
                case 2:
                    downloadedBytes = SafeParcelReader.readInt(parcel, header);
                    break; // downloadedBytes
                case 3:
                    downloadedBytesNullable = SafeParcelReader.readLongObject(parcel, header);
                    break; // downloadedBytesNullable
                case 4:
                    totalBytesNullable = SafeParcelReader.readLongObject(parcel, header);
                    break; // totalBytesNullable
                case 5:
                    totalBytes = SafeParcelReader.readInt(parcel, header);
                    break; // totalBytes
                default:
                    // Ids other than 1 to 5 are skipped by their size, so extra fields do not
                    // break the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop stopped anywhere other than end, such as after a field that ran past
        // it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field ids: id 5 goes last, after ids 3 and 4.
        return new ModuleInstallStatusUpdate(state, downloadedBytes, downloadedBytesNullable, totalBytesNullable, totalBytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallStatusUpdate[i];
    }
}
