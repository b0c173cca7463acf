/*
 * Rebuilds a FIDO U2F RegisterRequest from a SafeParcel. After validating the object header, it
 * reads field headers up to the object's end and dispatches on each field id. It then checks that
 * the end was reached exactly before constructing the request. Unknown field ids are skipped, so a
 * parcel with extra fields still parses.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;

public final class RegisterRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        String text = null;
        byte[] data = null;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header, which hold the field id;
            // the full header is still passed on so the reader can find the field's size.
            switch ((char) readInt) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    data = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 4:
                    secondText = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The served class builds from the parsed version; the stored version code is not kept.
        try {
            // An unsupported version string surfaces as an unchecked IllegalArgumentException
            // rather than the checked protocol exception.
            return new RegisterRequest(ProtocolVersion.fromString(text), data, secondText);
        } catch (ProtocolVersion.UnsupportedProtocolException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisterRequest[size];
    }
}
