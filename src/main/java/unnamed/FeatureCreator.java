package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        String name = null;
        long version = -1L;
        int oldVersion = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) (header & '\uffff');
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        SafeParcelReader.h0(parcel, header);
                    } else {
                        version = SafeParcelReader.c0(parcel, header);
                    }
                } else {
                    oldVersion = SafeParcelReader.Z(parcel, header);
                }
            } else {
                name = SafeParcelReader.G(parcel, header);
            }
        }

        SafeParcelReader.N(parcel, end);
        return new Feature(name, oldVersion, version);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
