/*
 * Rebuilds a zzaw from a SafeParcel: the loop reads each field header, keeps field id 1 (the low
 * 16 bits, taken by the char cast) as a string, skips any other field, then checks that the parcel
 * ends where its header said.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzaw;

public final class Fido2StringCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String value = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			if (((char) readInt) != 1) {
				SafeParcelReader.skipUnknownField(parcel, readInt);
			} else {
				value = SafeParcelReader.createString(parcel, readInt);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzaw(value);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzaw[i];
	}
}
