/*
 * Client-side proxy over an IBinder for the remote fragment-wrapper interface, exposing the
 * RemoteFragmentWrapper methods as calls that may throw RemoteException. The binder and the
 * interface descriptor string are both handed to BaseBinderProxy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public final class FragmentWrapperProxy extends BaseBinderProxy implements RemoteFragmentWrapper {
    public FragmentWrapperProxy(IBinder iBinder) {
        // The descriptor names the remote interface and has to be the same string the other side
        // of the binder uses for it.
        super(iBinder, "com.google.android.gms.dynamic.IFragmentWrapper");
    }

    @Override
    public final boolean isAdded() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isDetached() throws RemoteException {
        throw null;
    }

    @Override
    public final void setHasOptionsMenu(boolean hasMenu) throws RemoteException {
        throw null;
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) throws RemoteException {
        throw null;
    }

    @Override
    public final void startActivity(Intent intent) throws RemoteException {
        throw null;
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isHidden() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isInLayout() throws RemoteException {
        throw null;
    }

    @Override
    public final void registerForContextMenu(RemoteObjectWrapper wrapper) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isRemoving() throws RemoteException {
        throw null;
    }

    @Override
    public final RemoteObjectWrapper getActivity() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isResumed() throws RemoteException {
        throw null;
    }

    @Override
    public final String getTag() throws RemoteException {
        throw null;
    }

    @Override
    public final void unregisterForContextMenu(RemoteObjectWrapper wrapper) throws RemoteException {
        throw null;
    }

    @Override
    public final int getId() throws RemoteException {
        throw null;
    }

    @Override
    public final int getTargetRequestCode() throws RemoteException {
        throw null;
    }

    @Override
    public final Bundle getArguments() throws RemoteException {
        throw null;
    }

    @Override
    public final void setRetainInstance(boolean retain) throws RemoteException {
        throw null;
    }

    @Override
    public final RemoteFragmentWrapper getParentFragment() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        throw null;
    }

    @Override
    public final RemoteObjectWrapper getView() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isUserVisible() throws RemoteException {
        throw null;
    }

    @Override
    public final RemoteObjectWrapper getHost() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isStateSaved() throws RemoteException {
        throw null;
    }

    @Override
    public final RemoteFragmentWrapper getTargetFragment() throws RemoteException {
        throw null;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) throws RemoteException {
        throw null;
    }
}
