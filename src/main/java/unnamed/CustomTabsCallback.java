/*
 * Defines a Binder callback interface with eleven methods, plus the pieces that carry its calls
 * across processes. A sender holds a Proxy2, which writes the interface token and the arguments
 * into a Parcel, putting a 0/1 null marker before each Bundle or Uri, then transacts with a
 * numeric code. The receiving Stub subclass checks the token in onTransact, reads the arguments
 * back in the same order and calls its own implementation. Stub.asInterface chooses between the
 * local object and a new Proxy2. DefaultCallback gives a do-nothing implementation.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface CustomTabsCallback extends IInterface {
    /**
     * Both Stub and Proxy2 use this string as the interface token, so sender and receiver must
     * agree on it exactly; the replace turns each '$' into '.', giving a dotted name.
     */
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    void onActivityResized(int i, int i2, int i3, int i4, int i5, Bundle bundle) throws RemoteException;

    void onBottomBarChanged(Bundle bundle) throws RemoteException;

    void onCustomCallback(String str, Bundle bundle) throws RemoteException;

    void onExtraCallback(String str, Bundle bundle) throws RemoteException;

    Bundle onExtraCallbackResult(String str, Bundle bundle) throws RemoteException;

    void onNavigationEvent(Bundle bundle) throws RemoteException;

    void onNavigationStarted(int i, Bundle bundle) throws RemoteException;

    void onPostMessageChannelReady(Bundle bundle) throws RemoteException;

    void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) throws RemoteException;

    void onResizedPosition(int i, int i2, Bundle bundle) throws RemoteException;

    void onWarmupCompleted(Bundle bundle) throws RemoteException;

    /**
     * Encodes an optional Parcelable as an int marker (0 for null, 1 for present), followed by the
     * object's own data only when it is present. The read and write sides must be used in matching
     * pairs, or every later field in the parcel is misread.
     */
    public static class ParcelUtil {
        public static <T> T readNullableTyped(Parcel parcel, Parcelable.Creator<T> creator) {
            // Any nonzero marker counts as present; on 0 nothing else is consumed, so the next
            // field starts right after the marker.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        /**
         * The flags value i goes unchanged to writeToParcel; the proxies pass 0, and the Stub
         * passes 1 when writing a returned Bundle.
         */
        public static <T extends Parcelable> void writeNullableTyped(Parcel parcel, T t, int i) {
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
                return;
            }
            parcel.writeInt(0);
        }

        /**
         * Untyped forms that forward to the typed methods, for callers holding a raw Creator or a
         * plain Parcelable.
         */
        public static Object readNullable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableTyped(parcel, creator);
        }

        public static void writeNullable(Parcel parcel, Parcelable parcelable, int i) {
            writeNullableTyped(parcel, parcelable, i);
        }
    }

    /**
     * Implements every callback as a no-op and returns null from onExtraCallbackResult. It has no
     * Binder of its own, so asBinder yields null and there is nothing to hand to another process.
     */
    public static class DefaultCallback implements CustomTabsCallback {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onActivityResized(int i, int i2, int i3, int i4, int i5, Bundle bundle) throws RemoteException {
        }

        @Override
        public void onBottomBarChanged(Bundle bundle) throws RemoteException {
        }

        @Override
        public void onCustomCallback(String str, Bundle bundle) throws RemoteException {
        }

        @Override
        public void onExtraCallback(String str, Bundle bundle) throws RemoteException {
        }

        @Override
        public Bundle onExtraCallbackResult(String str, Bundle bundle) throws RemoteException {
            return null;
        }

        @Override
        public void onNavigationEvent(Bundle bundle) throws RemoteException {
        }

        @Override
        public void onNavigationStarted(int i, Bundle bundle) throws RemoteException {
        }

        @Override
        public void onPostMessageChannelReady(Bundle bundle) throws RemoteException {
        }

        @Override
        public void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) throws RemoteException {
        }

        @Override
        public void onResizedPosition(int i, int i2, Bundle bundle) throws RemoteException {
        }

        @Override
        public void onWarmupCompleted(Bundle bundle) throws RemoteException {
        }
    }

    /**
     * Receiving side: a subclass implements the callback methods, and incoming transactions are
     * decoded in onTransact and dispatched to them. The TRANSACTION codes below are the same
     * numbers Proxy2 passes to transact as literals, so changing one without the other routes
     * calls to the wrong method.
     */
    public static abstract class Stub extends Binder implements CustomTabsCallback {
        public static final int TRANSACTION_onActivityResized = 10;
        public static final int TRANSACTION_onBottomBarChanged = 12;
        public static final int TRANSACTION_onCustomCallback = 5;
        public static final int TRANSACTION_onExtraCallback = 3;
        public static final int TRANSACTION_onExtraCallbackResult = 7;
        public static final int TRANSACTION_onNavigationEvent = 4;
        public static final int TRANSACTION_onNavigationStarted = 2;
        public static final int TRANSACTION_onPostMessageChannelReady = 9;
        public static final int TRANSACTION_onRelationshipValidationResult = 6;
        public static final int TRANSACTION_onResizedPosition = 8;
        public static final int TRANSACTION_onWarmupCompleted = 11;

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder object handed to other processes.
            return this;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and Stub share a process.
            attachInterface(this, CustomTabsCallback.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder is a local
         * CustomTabsCallback, so calls skip parceling entirely. Otherwise it wraps the binder in a
         * new Proxy2 on each call.
         */
        public static CustomTabsCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(CustomTabsCallback.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsCallback)) {
                return new Proxy2(iBinder);
            }
            return (CustomTabsCallback) queryLocalInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = CustomTabsCallback.DESCRIPTOR;
            // Regular call transactions (first to last call code) carry the interface token
            if (code >= 1 && code <= 16777215) {
                // enforceInterface throws if the caller's token differs from DESCRIPTOR, so a
                // parcel written for another interface never reaches the argument reads.
                data.enforceInterface(descriptor);
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            // Each case reads arguments in exactly the order Proxy2 wrote them. Only the calls
            // whose proxies wait for a reply (codes 4, 5 and 7) write to reply; the rest are sent
            // one-way, so nothing is written back.
            switch (code) {
                case TRANSACTION_onNavigationStarted:
                    onNavigationStarted(data.readInt(), ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onExtraCallback:
                    onExtraCallback(data.readString(), ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onNavigationEvent:
                    onNavigationEvent(ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_onCustomCallback:
                    onCustomCallback(data.readString(), ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    reply.writeNoException();
                    break;
                case TRANSACTION_onRelationshipValidationResult:
                    // The boolean travels as an int; any nonzero value reads as true, matching the
                    // 1 or 0 that Proxy2 writes.
                    onRelationshipValidationResult(data.readInt(), ParcelUtil.readNullableTyped(data, Uri.CREATOR),
                            data.readInt() != 0, ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onExtraCallbackResult: {
                    Bundle result = onExtraCallbackResult(data.readString(), ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    // writeNoException must precede the result so that Proxy2's readException
                    // consumes the status before it reads the nullable Bundle; a null result is
                    // sent as marker 0.
                    reply.writeNoException();
                    ParcelUtil.writeNullableTyped(reply, result, 1);
                    break;
                }
                case TRANSACTION_onResizedPosition:
                    onResizedPosition(data.readInt(), data.readInt(), ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onPostMessageChannelReady:
                    onPostMessageChannelReady(ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onActivityResized:
                    onActivityResized(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(),
                            ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onWarmupCompleted:
                    onWarmupCompleted(ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                case TRANSACTION_onBottomBarChanged:
                    onBottomBarChanged(ParcelUtil.readNullableTyped(data, Bundle.CREATOR));
                    break;
                default:
                    // Unknown codes fall back to Binder's own handling, which covers the standard
                    // system transactions and otherwise reports the code as unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
            // true tells Binder the code was handled.
            return true;
        }

        /**
         * Sending side: wraps a remote IBinder and turns each callback into a transaction. Methods
         * that pass a null reply and flag 1 are one-way, so they do not wait for the receiver and
         * cannot see its exceptions. onNavigationEvent, onCustomCallback and onExtraCallbackResult
         * pass flag 0 and block until the receiver replies.
         */
        public static class Proxy2 implements CustomTabsCallback {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void onNavigationStarted(int i, Bundle bundle) throws RemoteException {
                // Every proxy method takes its parcels from the pool and recycles them in finally,
                // so they go back to the pool even when transact throws.
                Parcel obtain = Parcel.obtain();
                try {
                    // The token must come first, because the Stub's enforceInterface reads it
                    // before any argument.
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    // Code 2 equals TRANSACTION_onNavigationStarted; flag 1 makes the call
                    // one-way, so reply is null.
                    this.remote.transact(2, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onExtraCallback(String str, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(3, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onNavigationEvent(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    // Flag 0 makes this call synchronous and fills obtain2 with the Stub's reply.
                    this.remote.transact(4, obtain, obtain2, 0);
                    // Throws if the reply carries an exception status instead of the no-exception
                    // marker the Stub writes.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onCustomCallback(String str, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onRelationshipValidationResult(int i, Uri uri, boolean z, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // Uri shares the Bundle encoding: 0 for null, otherwise 1 followed by the
                    // Uri's data.
                    ParcelUtil.writeNullableTyped(obtain, uri, 0);
                    // The boolean is written as an int, 1 or 0, and read back on the Stub side as
                    // nonzero-means-true.
                    obtain.writeInt(z ? 1 : 0);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(6, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public Bundle onExtraCallbackResult(String str, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                    // The reply holds the status first, then the nullable Bundle; a 0 marker
                    // yields null.
                    return ParcelUtil.readNullableTyped(obtain2, Bundle.CREATOR);
                } finally {
                    // obtain2 is recycled only after the Bundle has been read from it, because
                    // finally runs after the return expression is evaluated.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onResizedPosition(int i, int i2, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(8, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onPostMessageChannelReady(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(9, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onActivityResized(int i, int i2, int i3, int i4, int i5, Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The five ints go in argument order, and the Stub reads them into the same
                    // parameter positions; swapping any two here would silently swap the values.
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    obtain.writeInt(i3);
                    obtain.writeInt(i4);
                    obtain.writeInt(i5);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(10, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onWarmupCompleted(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(11, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void onBottomBarChanged(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    ParcelUtil.writeNullableTyped(obtain, bundle, 0);
                    this.remote.transact(12, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy along sends the
                // original binder rather than a new one.
                return this.remote;
            }

            /**
             * Reports the same descriptor the interface token carries.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }
}
