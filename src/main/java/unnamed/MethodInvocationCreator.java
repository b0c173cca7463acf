package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator for a single {@link MethodInvocation}.
 */
public final class MethodInvocationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int line = 0;
        int column = 0;
        int modality = 0;
        long timestamp = 0;
        long threadId = 0;
        String file = null;
        String method = null;
        int bci = -1;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            switch (fieldId) {
                case '\u0001':
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0002':
                    line = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0003':
                    column = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0004':
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0005':
                    threadId = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0006':
                    file = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    method = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    modality = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\t':
                    bci = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MethodInvocation(version, line, column, timestamp, threadId, file, method, modality, bci);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MethodInvocation[i];
    }
}
