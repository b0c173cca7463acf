package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;

public final class RegisterRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read up to end. Ids 1 to 4 fill the constructor arguments, and a missing
        // field keeps its 0 or null default.
        int end = SafeParcelReader.i0(parcel);
        int code = 0;
        String text = null;
        byte[] data = null;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int.
            switch ((char) readInt) {
                case 1:
                    code = SafeParcelReader.Z(parcel, readInt);
                    break;
                case 2:
                    text = SafeParcelReader.G(parcel, readInt);
                    break;
                case 3:
                    data = SafeParcelReader.h(parcel, readInt);
                    break;
                case 4:
                    secondText = SafeParcelReader.G(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields from a newer writer do not
                    // break reading.
                    SafeParcelReader.h0(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.N(parcel, end);
        return new RegisterRequest(code, text, data, secondText);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisterRequest[size];
    }
}
