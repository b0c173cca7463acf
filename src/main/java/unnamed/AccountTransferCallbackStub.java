package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.api.Status;

public abstract class AccountTransferCallbackStub extends ase implements hre {
   public AccountTransferCallbackStub() {
      // The descriptor must match the one the proxy writes, or calls will not be recognized.
      super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
   }

   @Override
   public final boolean z(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Each code maps to one callback; reads must follow the sender's write order.
      switch (code) {
         case 1: {
            Status status = (Status)tue.a(data, Status.CREATOR);
            tue.b(data);
            this.Y1(status);
            throw null;
         }
         case 2: {
            // Status is read before the result because that is the parcel order.
            Status status = (Status)tue.a(data, Status.CREATOR);
            zzw result = (zzw)tue.a(data, zzw.CREATOR);
            tue.b(data);
            this.G1(status, result);
            throw null;
         }
         case 3: {
            Status status = (Status)tue.a(data, Status.CREATOR);
            zzo result = (zzo)tue.a(data, zzo.CREATOR);
            tue.b(data);
            this.H2(status, result);
            throw null;
         }
         case 4:
            this.p();
            break;
         case 5: {
            Status status = (Status)tue.a(data, Status.CREATOR);
            tue.b(data);
            this.t1(status);
            break;
         }
         case 6: {
            byte[] bytes = data.createByteArray();
            tue.b(data);
            this.A0(bytes);
            break;
         }
         case 7: {
            DeviceMetaData metaData = (DeviceMetaData)tue.a(data, DeviceMetaData.CREATOR);
            tue.b(data);
            this.Y(metaData);
            break;
         }
         // Unknown codes return false so the Binder base can handle or reject them.
         default:
            return false;
      }

      // Cases 4 to 7 report the transaction as handled.
      return true;
   }
}
