/*
 * Rebuilds an AuthenticationExtensions from a parcel in SafeParcelable format. It reads the object
 * header to find where the payload ends, then loops over field headers. Each id from 2 to 13 is
 * dispatched to its own CREATOR, and any other id is skipped. Fields that never appear stay null
 * and are passed in id order to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzak;
import com.google.android.gms.fido.fido2.api.common.zzaw;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class AuthenticationExtensionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object's fields end, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        FidoAppIdExtension fidoAppIdExtension = null;
        zzs extensionField3 = null;
        UserVerificationMethodExtension userVerificationMethodExtension = null;
        zzz extensionField5 = null;
        zzab extensionField6 = null;
        zzad extensionField7 = null;
        zzu extensionField8 = null;
        zzag extensionField9 = null;
        GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
        zzak extensionField11 = null;
        zzaw extensionField12 = null;
        zzai extensionField13 = null;
        while (parcel.dataPosition() < end) {
            // The whole int is the field header. Casting to char keeps its low 16 bits as the id,
            // so a header of 0x00080005 selects id 5. The full header is still passed to the
            // reader so it can find the field's length.
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            // If an id appears twice, the later read overwrites the earlier value.
            if (fieldId == 2) {
                fidoAppIdExtension = SafeParcelReader.createParcelable(parcel, readInt, FidoAppIdExtension.CREATOR);
            } else if (fieldId == 3) {
                extensionField3 = SafeParcelReader.createParcelable(parcel, readInt, zzs.CREATOR);
            } else if (fieldId == 4) {
                userVerificationMethodExtension = SafeParcelReader.createParcelable(parcel, readInt, UserVerificationMethodExtension.CREATOR);
            } else if (fieldId == 5) {
                extensionField5 = SafeParcelReader.createParcelable(parcel, readInt, zzz.CREATOR);
            } else if (fieldId == 6) {
                extensionField6 = SafeParcelReader.createParcelable(parcel, readInt, zzab.CREATOR);
            } else if (fieldId == 7) {
                extensionField7 = SafeParcelReader.createParcelable(parcel, readInt, zzad.CREATOR);
            } else if (fieldId == 8) {
                extensionField8 = SafeParcelReader.createParcelable(parcel, readInt, zzu.CREATOR);
            } else if (fieldId == 9) {
                extensionField9 = SafeParcelReader.createParcelable(parcel, readInt, zzag.CREATOR);
            } else if (fieldId == 10) {
                googleThirdPartyPaymentExtension = SafeParcelReader.createParcelable(parcel, readInt, GoogleThirdPartyPaymentExtension.CREATOR);
            } else if (fieldId == 11) {
                extensionField11 = SafeParcelReader.createParcelable(parcel, readInt, zzak.CREATOR);
            } else if (fieldId == 12) {
                extensionField12 = SafeParcelReader.createParcelable(parcel, readInt, zzaw.CREATOR);
            } else if (fieldId != 13) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                extensionField13 = SafeParcelReader.createParcelable(parcel, readInt, zzai.CREATOR);
            }
        }
        // Fails if reading stopped short of the recorded end or ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthenticationExtensions(fidoAppIdExtension, extensionField3, userVerificationMethodExtension, extensionField5, extensionField6, extensionField7, extensionField8, extensionField9, googleThirdPartyPaymentExtension, extensionField11, extensionField12, extensionField13);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls sized for the Parcelable machinery.
        return new AuthenticationExtensions[size];
    }
}
