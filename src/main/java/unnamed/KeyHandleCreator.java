/*
 * Rebuilds a KeyHandle from a SafeParcel-encoded Parcel. It reads field headers until the object's
 * end position, keeping field 2 as the key bytes, field 3 as the protocol version string and field
 * 4 as the transport list. Unknown fields are skipped. A version string that ProtocolVersion
 * rejects surfaces as IllegalArgumentException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

import java.util.ArrayList;

public final class KeyHandleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        String text = null;
        ArrayList transports = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        while(parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id, so the cast to char extracts it.
            // The full header is still passed on, so the reader knows the field's size.
            switch(((char)readInt)) {
                case 1: {
                    code = SafeParcelReader.readInt(parcel, readInt);
                    break;
                }
                case 2: {
                    bytes = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                }
                case 3: {
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                }
                case 4: {
                    transports = SafeParcelReader.createTypedList(parcel, readInt, Transport.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                }
            }
        }
        // Throws if reading stopped anywhere other than the recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The served class builds from the parsed version; the stored version code is not kept.
        try {
            return new KeyHandle(bytes, ProtocolVersion.fromString(text), transports);
        } catch (ProtocolVersion.UnsupportedProtocolException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyHandle[size];
    }
}
