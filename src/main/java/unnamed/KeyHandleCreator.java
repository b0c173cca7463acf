package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

import java.util.ArrayList;

public final class KeyHandleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        String text = null;
        ArrayList transports = null;
        int end = SafeParcelReader.i0(parcel);
        int code = 0;
        while(parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch(((char)readInt)) {
                case 1: {
                    code = SafeParcelReader.Z(parcel, readInt);
                    break;
                }
                case 2: {
                    bytes = SafeParcelReader.h(parcel, readInt);
                    break;
                }
                case 3: {
                    text = SafeParcelReader.G(parcel, readInt);
                    break;
                }
                case 4: {
                    transports = SafeParcelReader.L(parcel, readInt, Transport.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.h0(parcel, readInt);
                }
            }
        }
        SafeParcelReader.N(parcel, end);
        return new KeyHandle(code, bytes, text, transports);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyHandle[size];
    }
}
