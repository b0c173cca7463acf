/*
 * Rebuilds an AuthenticatorSelectionCriteria from a SafeParcel-encoded Parcel. createFromParcel
 * reads the object header to learn where the object ends. It then walks the field headers and
 * sends each field id to a typed reader: ids 2 to 5 fill the four constructor arguments, and any
 * other id is skipped. Fields absent from the parcel stay null. newArray meets the array half of
 * the Parcelable.Creator contract.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;

public final class AuthenticatorSelectionCriteriaCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int pos1 = SafeParcelReader.validateObjectHeader(parcel);
        String authenticatorAttachment = null;
        Boolean requireResidentKey = null;
        String residentKey = null;
        String userVerification = null;

        // The loop stops at the end offset taken from the header, not at the end of the parcel, so
        // data after this object is left for the caller.
        while (parcel.dataPosition() < pos1) {
            int readHdr2 = parcel.readInt();
            // The lower 16 bits of the header hold the field id
            switch ((char) readHdr2) {
                case 2:
                    authenticatorAttachment = SafeParcelReader.createString(parcel, readHdr2);
                    break;
                case 3:
                    requireResidentKey = SafeParcelReader.readBooleanObject(parcel, readHdr2);
                    break;
                case 4:
                    residentKey = SafeParcelReader.createString(parcel, readHdr2);
                    break;
                case 5:
                    userVerification = SafeParcelReader.createString(parcel, readHdr2);
                    break;
                default:
                    // Skipping by the header's size keeps the read position aligned for the fields
                    // that follow.
                    SafeParcelReader.skipUnknownField(parcel, readHdr2);
                    break;
            }
        }

        // Checks that reading stopped exactly at the object's end offset before the result is
        // built.
        SafeParcelReader.ensureAtEnd(parcel, pos1);
        return new AuthenticatorSelectionCriteria(authenticatorAttachment, requireResidentKey, residentKey, userVerification);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthenticatorSelectionCriteria[size];
    }
}
