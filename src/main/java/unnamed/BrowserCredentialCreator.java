/*
 * Rebuilds a BrowserPublicKeyCredentialCreationOptions from a Parcel written in the SafeParcel
 * layout. createFromParcel reads the object header to learn where the object ends. It then walks
 * field headers up to that point: field 2 gives the creation options, 3 the origin Uri and 4 the
 * client data hash, and any other field is skipped. The collected values go to the builder, and
 * newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

public final class BrowserCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte[] clientDataHash = null;
        PublicKeyCredentialCreationOptions options = null;
        Uri origin = null;
        // end is the parcel position just past this object; stopping there leaves any data after
        // the object unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id; the reader calls use the whole
            // header to find the field's size.
            char fieldId = (char) header;
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        clientDataHash = SafeParcelReader.createByteArray(parcel, header);
                    }
                } else {
                    origin = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                }
            } else {
                options = SafeParcelReader.createParcelable(parcel, header, PublicKeyCredentialCreationOptions.CREATOR);
            }
        }
        // Fails unless reading landed exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field absent from the parcel reaches the builder as null.
        return new BrowserPublicKeyCredentialCreationOptions.Builder().setPublicKeyCredentialCreationOptions(options).setOrigin(origin).setClientDataHash(clientDataHash).build();
    }

    @Override
    public final Object[] newArray(int size) {
        return new BrowserPublicKeyCredentialCreationOptions[size];
    }
}
