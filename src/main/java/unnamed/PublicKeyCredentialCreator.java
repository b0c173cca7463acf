/*
 * Rebuilds a PublicKeyCredential from a Parcel written in SafeParcel form. The object header tells
 * where the object ends. A loop then reads field headers and sends each field id to a typed
 * reader. Finally the code checks that reading stopped exactly at the end and passes the nine
 * collected values to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

public final class PublicKeyCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object; the loop reads no field that starts at
        // or beyond it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field absent from the parcel stays null in the result.
        String firstString = null;
        String secondString = null;
        byte[] bytes = null;
        AuthenticatorAttestationResponse attestationResponse = null;
        AuthenticatorAssertionResponse assertionResponse = null;
        AuthenticatorErrorResponse errorResponse = null;
        AuthenticationExtensionsClientOutputs extensionOutputs = null;
        String eighthString = null;
        String ninthString = null;
        // Fields may arrive in any order; if an id appears twice, the later value wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, header);
                    continue;
                case 2:
                    secondString = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    continue;
                case 4:
                    attestationResponse = SafeParcelReader.createParcelable(parcel, header, AuthenticatorAttestationResponse.CREATOR);
                    continue;
                case 5:
                    assertionResponse = SafeParcelReader.createParcelable(parcel, header, AuthenticatorAssertionResponse.CREATOR);
                    continue;
                case 6:
                    errorResponse = SafeParcelReader.createParcelable(parcel, header, AuthenticatorErrorResponse.CREATOR);
                    continue;
                case 7:
                    extensionOutputs = SafeParcelReader.createParcelable(parcel, header, AuthenticationExtensionsClientOutputs.CREATOR);
                    continue;
                case 8:
                    eighthString = SafeParcelReader.createString(parcel, header);
                    continue;
                case 9:
                    ninthString = SafeParcelReader.createString(parcel, header);
                    continue;
                // Unknown ids are skipped by their encoded size, so parcels carrying extra fields
                // can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Rejects the parcel when reading stopped anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 through 9 in order.
        return new PublicKeyCredential(firstString, secondString, bytes, attestationResponse, assertionResponse,
                errorResponse, extensionOutputs, eighthString, ninthString);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, typed as PublicKeyCredential.
        return new PublicKeyCredential[i];
    }
}
