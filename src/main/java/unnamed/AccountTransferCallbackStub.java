/*
 * Decodes incoming Binder transactions addressed to the account-transfer callbacks interface and
 * hands each one to an abstract callback method that a subclass implements. handleTransaction
 * switches on the transaction code, reads that code's arguments from the parcel in the order they
 * were written, checks that no unread data remains, and then calls the matching method. Codes 1 to
 * 7 are recognized; any other code returns false without reading the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.api.Status;

public abstract class AccountTransferCallbackStub extends BinderStub2 implements com.google.android.gms.internal.auth.zzat {
   public AccountTransferCallbackStub() {
      // The descriptor passed up names the interface this stub answers for.
      super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
         case 1: {
            Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            this.zzh(status);
            throw null;
         }
         case 2: {
            Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
            zzw result = ParcelUtils.readParcelable(data, zzw.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            this.zzf(status, result);
            throw null;
         }
         case 3: {
            Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
            zzo result = ParcelUtils.readParcelable(data, zzo.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            this.zzg(status, result);
            throw null;
         }
         case 4:
            // Code 4 carries no arguments, so nothing is read from the parcel.
            this.zze();
            break;
         case 5: {
            Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            this.zzd(status);
            break;
         }
         case 6: {
            // createByteArray reads a length-prefixed array; a stored length of -1 yields null.
            byte[] bytes = data.createByteArray();
            ParcelUtils.enforceNoDataAvail(data);
            this.zzb(bytes);
            break;
         }
         case 7: {
            DeviceMetaData metaData = ParcelUtils.readParcelable(data, DeviceMetaData.CREATOR);
            ParcelUtils.enforceNoDataAvail(data);
            this.zzc(metaData);
            break;
         }
         default:
            return false;
      }

      return true;
   }
}
