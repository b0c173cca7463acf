/*
 * Rebuilds a GetSignInIntentRequest from a SafeParcel-encoded Parcel: it reads field headers up to
 * the object's end position, keeps each known field id's value in a local, skips unknown ids, and
 * then passes all six values to the request builder. Fields missing from the parcel keep their
 * defaults: null strings, false and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetSignInIntentRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String fourth = null;
        // Reads the object header and returns the absolute end position that bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        int intField = 0;
        String first = null;
        String second = null;
        String third = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 1:
                    first = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    third = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    fourth = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    intField = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Skips an unknown field by its encoded size, so parcels carrying extra fields
                    // still parse.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position, which means the payload is
        // malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field ids map in order: 1 server client id, 2 hosted domain filter, 3 through zba, 4
        // nonce, 5 verified phone number flag, 6 through zbb.
        return GetSignInIntentRequest.builder().setServerClientId(first).filterByHostedDomain(second).zba(third).setNonce(fourth).setRequestVerifiedPhoneNumber(flag).zbb(intField).build();
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GetSignInIntentRequest[size];
    }
}
