/*
 * Rebuilds a zav from a SafeParcel-encoded Parcel. The object header gives the end offset, and the
 * loop reads one field at a time until it reaches that offset. Each field's header holds its id in
 * the low 16 bits: ids 1 to 5 fill the code, binder, ConnectionResult and two flags, and any other
 * id is skipped. A field missing from the parcel keeps its default of 0, false or null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public final class ConnectionStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        IBinder iBinder = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits, which hold the field id; the full
            // header is still passed on so the reader knows the field's size.
            char c = (char) header;
            if (c == 1) {
                code = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                iBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (c == 3) {
                connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (c == 4) {
                firstFlag = SafeParcelReader.readBoolean(parcel, header);
            } else if (c != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                secondFlag = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws if the reads overshot end, which happens when the parcel is malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zav(code, iBinder, connectionResult, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zav[size];
    }
}
