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
        int end = SafeParcelReader.i0(parcel);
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
                    version = SafeParcelReader.Z(parcel, header);
                    break;
                case '\u0002':
                    line = SafeParcelReader.Z(parcel, header);
                    break;
                case '\u0003':
                    column = SafeParcelReader.Z(parcel, header);
                    break;
                case '\u0004':
                    timestamp = SafeParcelReader.c0(parcel, header);
                    break;
                case '\u0005':
                    threadId = SafeParcelReader.c0(parcel, header);
                    break;
                case '\u0006':
                    file = SafeParcelReader.G(parcel, header);
                    break;
                case '\u0007':
                    method = SafeParcelReader.G(parcel, header);
                    break;
                case '\b':
                    modality = SafeParcelReader.Z(parcel, header);
                    break;
                case '\t':
                    bci = SafeParcelReader.Z(parcel, header);
                    break;
                default:
                    SafeParcelReader.h0(parcel, header);
                    break;
            }
        }
        SafeParcelReader.N(parcel, end);
        return new MethodInvocation(version, line, column, timestamp, threadId, file, method, modality, bci);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MethodInvocation[i];
    }
}
