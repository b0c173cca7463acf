/*
 * Defines a one-method binder interface whose only call, hello, takes no arguments and returns
 * nothing. Stub is the receiving side: its constructor attaches itself under the descriptor
 * string, and onTransact sends incoming code 1 to hello. Proxy is the calling side: it wraps a
 * remote IBinder and sends transaction 1 with the interface token that onTransact checks.
 * asInterface chooses between the local object and a Proxy, and Default is a no-op implementation
 * with no binder.
 */
package owt.base.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCWarmUp extends IInterface {
    String DESCRIPTOR = "owt.base.ipc.IPCWarmUp";

    public void hello() throws RemoteException;

    public static abstract class Stub extends Binder implements IPCWarmUp {
        static final int TRANSACTION_hello = 1;

        public Stub() {
            this.attachInterface(this, "owt.base.ipc.IPCWarmUp");
        }

        /**
         * Returns the same-process object when queryLocalInterface finds one registered under the
         * descriptor, so calls skip parceling; otherwise it wraps the binder in a new Proxy. A
         * null binder gives null.
         */
        public static IPCWarmUp asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("owt.base.ipc.IPCWarmUp");
                return localInterface != null && localInterface instanceof IPCWarmUp ? (IPCWarmUp)localInterface : new IPCWarmUp.Stub.Proxy(binder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes 1 to 16777215 carry an interface token to check; enforceInterface throws
            // when the caller wrote a different descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("owt.base.ipc.IPCWarmUp");
            }

            switch(code) {
            case 1:
                this.hello();
                reply.writeNoException();
                return true;
            // Replies with the descriptor string and no exception header; codes not handled here
            // go to Binder's own onTransact.
            case 1598968902:
                reply.writeString("owt.base.ipc.IPCWarmUp");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IPCWarmUp {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "owt.base.ipc.IPCWarmUp";
            }

            public void hello() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("owt.base.ipc.IPCWarmUp");
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the Stub wrote into the reply; the finally block
                    // recycles both parcels even when transact or readException throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    public static class Default implements IPCWarmUp {
        public Default() {
        }

        public void hello() throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
