/*
 * Parcelable creator for UserVerificationRequirement: it reads one string from the parcel and
 * returns UserVerificationRequirement.a of it, rethrowing any zzbc from that call as an unchecked
 * RuntimeException; newArray just allocates a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.UserVerificationRequirement;
import com.google.android.gms.fido.fido2.api.common.zzbc;

public final class UserVerificationRequirementCreator implements Parcelable.Creator<UserVerificationRequirement> {
    @Override // android.os.Parcelable.Creator
    public final UserVerificationRequirement[] newArray(int size) {
        return new UserVerificationRequirement[size];
    }

    @Override // android.os.Parcelable.Creator
    public final UserVerificationRequirement createFromParcel(Parcel source) {
        String value = source.readString();
        try {
            return UserVerificationRequirement.a(value);
        } catch (zzbc e) {
            throw new RuntimeException(e);
        }
    }
}
