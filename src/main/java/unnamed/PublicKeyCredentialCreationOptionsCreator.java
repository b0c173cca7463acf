/*
 * Rebuilds a PublicKeyCredentialCreationOptions from a Parcel in the SafeParcel layout.
 * createFromParcel reads the object header to learn where the object ends, then loops over tagged
 * fields, sending each by its id to the matching reader and skipping ids it does not know; fields
 * that never appear stay null. After checking that reading stopped exactly at the end, it passes
 * all thirteen values to the constructor, and newArray supplies the typed array the Parcelable
 * framework requests.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

public final class PublicKeyCredentialCreationOptionsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      // validate is the parcel position where this object's data ends; the loop reads fields until
      // that point and ensureAtEnd checks against it.
      int validate = SafeParcelReader.validateObjectHeader(in);
      PublicKeyCredentialRpEntity rp = null;
      PublicKeyCredentialUserEntity user = null;
      byte[] challenge = null;
      ArrayList pubKeyCredParams = null;
      Double timeoutSeconds = null;
      ArrayList excludeList = null;
      AuthenticatorSelectionCriteria authenticatorSelection = null;
      Integer requestId = null;
      TokenBinding tokenBinding = null;
      String attestation = null;
      AuthenticationExtensions authExts = null;
      String extraData = null;
      ResultReceiver resultReceiver = null;

      while(in.dataPosition() < validate) {
         // Each field starts with an int header that also encodes the field's size, which is why
         // every reader is given readInt along with the parcel.
         int readInt = in.readInt();
         // the field id is held in the low 16 bits of the header
         int fieldId = (char)readInt;
         switch (fieldId) {
            case 2:
               rp = SafeParcelReader.createParcelable(in, readInt, PublicKeyCredentialRpEntity.CREATOR);
               break;
            case 3:
               user = SafeParcelReader.createParcelable(in, readInt, PublicKeyCredentialUserEntity.CREATOR);
               break;
            case 4:
               challenge = SafeParcelReader.createByteArray(in, readInt);
               break;
            case 5:
               pubKeyCredParams = SafeParcelReader.createTypedList(in, readInt, PublicKeyCredentialParameters.CREATOR);
               break;
            case 6:
               timeoutSeconds = SafeParcelReader.readDoubleObject(in, readInt);
               break;
            case 7:
               excludeList = SafeParcelReader.createTypedList(in, readInt, PublicKeyCredentialDescriptor.CREATOR);
               break;
            case 8:
               authenticatorSelection = SafeParcelReader.createParcelable(in, readInt, AuthenticatorSelectionCriteria.CREATOR);
               break;
            case 9:
               requestId = SafeParcelReader.readIntegerObject(in, readInt);
               break;
            case 10:
               tokenBinding = SafeParcelReader.createParcelable(in, readInt, TokenBinding.CREATOR);
               break;
            case 11:
               attestation = SafeParcelReader.createString(in, readInt);
               break;
            case 12:
               authExts = SafeParcelReader.createParcelable(in, readInt, AuthenticationExtensions.CREATOR);
               break;
            case 13:
               extraData = SafeParcelReader.createString(in, readInt);
               break;
            case 14:
               resultReceiver = SafeParcelReader.createParcelable(in, readInt, ResultReceiver.CREATOR);
               break;
            // Unknown ids are skipped by their encoded size, so parcels carrying extra fields
            // still read; id 1 has no case and is skipped the same way.
            default:
               SafeParcelReader.skipUnknownField(in, readInt);
         }
      }

      // Throws if reading did not stop exactly at the end position, rejecting a malformed parcel
      // before the object is built.
      SafeParcelReader.ensureAtEnd(in, validate);
      PublicKeyCredentialCreationOptions publickeycredentialcreationoptions = new PublicKeyCredentialCreationOptions(rp, user, challenge, pubKeyCredParams, timeoutSeconds, excludeList, authenticatorSelection, requestId, tokenBinding, attestation, authExts, extraData, resultReceiver);
      return publickeycredentialcreationoptions;
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns a typed array of the requested length with every slot null.
      return new PublicKeyCredentialCreationOptions[size];
   }
}
