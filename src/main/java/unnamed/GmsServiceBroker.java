/*
 * Defines the binder interface of the service broker under the IGmsServiceBroker descriptor. Its
 * Stub decodes incoming transactions. Transaction 46 unpacks a callbacks binder and an optional
 * GetServiceRequest and passes them to getService. Codes above 16777215 go to the Binder base
 * class. Every other code has its arguments read in order and then ends in
 * UnsupportedOperationException.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzak;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface GmsServiceBroker extends IInterface {

    /**
     * The request is null when the caller wrote a zero flag instead of a parcelled
     * GetServiceRequest.
     */
    @ProtectedApi
    void getService(@NonNull GmsCallbacks callback, @Nullable GetServiceRequest request) throws RemoteException;

    abstract class Stub extends Binder implements GmsServiceBroker {

        /**
         * Registering the descriptor lets queryLocalInterface in the same process return this stub
         * directly instead of a proxy.
         */
        public Stub() {
            attachInterface(this, "com.google.android.gms.common.internal.IGmsServiceBroker");
        }

        @Override
        @KeepForSdk
        @NonNull
        @ProtectedApi
        public IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            // 16777215 is Binder.LAST_CALL_TRANSACTION; higher codes are system transactions such
            // as interface queries and pings, which Binder itself answers.
            if (code > 16777215) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects a parcel whose interface token names a different descriptor before any
            // argument is read.
            data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // Every transaction starts with the callbacks binder, so it is read before dispatch to
            // keep the read order matching the caller's writes.
            IBinder iBinder = data.readStrongBinder();

            GmsCallbacks result;
            if (iBinder == null) {
                result = null;
            } else {
                // A callbacks object in the same process is used directly; a remote one is wrapped
                // in ServiceCallbacksProxy.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsCallbacks");
                if (queryLocalInterface instanceof GmsCallbacks) {
                    result = (GmsCallbacks) queryLocalInterface;
                } else {
                    result = new ServiceCallbacksProxy(iBinder);
                }
            }
            if (code == 46) {
                getService(result, data.readInt() != 0 ? GetServiceRequest.CREATOR.createFromParcel(data) : null);
                // A reply parcel is required here; a call made without one fails before the reply
                // is written.
                Preconditions.checkNotNull(reply);
                reply.writeNoException();
                return  true;
            } else if (code == 47) {
                // The optional parcelable is consumed before throwing, so the parcel is read in
                // the caller's layout.
                if (data.readInt() != 0) {
                    ((Parcelable.Creator<?>) new zzak()).createFromParcel(data);
                }
                throw  new UnsupportedOperationException();
            }
            // 其余调用不受支持：读取其参数后抛出异常
            data.readInt();
            // Transaction 4 carries only the int. Each other code next reads a string and then its
            // own trailing arguments.
            if (code != 4) {
                data.readString();
                switch (code) {
                    case 1:
                        data.readString();
                        data.createStringArray();
                        data.readString();
                        if (data.readInt() != 0) {
                            Bundle.CREATOR.createFromParcel(data);
                        }
                        break;
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 23:
                    case 25:
                    case 27:
                    case 37:
                    case 38:
                    case 41:
                    case 43:
                        if (data.readInt() != 0) {
                            Bundle.CREATOR.createFromParcel(data);
                        }
                        break;
                    case 9:
                        data.readString();
                        data.createStringArray();
                        data.readString();
                        data.readStrongBinder();
                        data.readString();
                        if (data.readInt() != 0) {
                            Bundle.CREATOR.createFromParcel(data);
                        }
                        break;
                    case 10:
                        data.readString();
                        data.createStringArray();
                        break;
                    case 19:
                        data.readStrongBinder();
                        if (data.readInt() != 0) {
                            Bundle.CREATOR.createFromParcel(data);
                        }
                        break;
                    case 20:
                    case 30:
                        data.createStringArray();
                        data.readString();
                        if (data.readInt() != 0) {
                            Bundle.CREATOR.createFromParcel(data);
                        }
                        break;
                    case 34:
                        data.readString();
                        break;
                    default:
                        break;
                }
            }
            // Every code that is not 46 or 47 and is not above 16777215 ends here, including codes
            // that match no case above.
            throw new UnsupportedOperationException();
        }
    }
}
