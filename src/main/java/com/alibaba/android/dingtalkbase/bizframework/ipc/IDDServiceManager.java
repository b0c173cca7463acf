package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the DDServiceManager.
 */
public interface IDDServiceManager extends IInterface
{
    /**
     * Interface token checked by the Binder stub and proxy. It and the transaction codes
     * FIRST_CALL_TRANSACTION + 0 through + 3 must match on both ends, or calls are rejected or
     * routed to the wrong method.
     */
    public static final String DESCRIPTOR = "com.alibaba.android.dingtalkbase.bizframework.ipc.IDDServiceManager";
    /** Constant to identify a getService() IPC. */
    public final static int GET_SERVICE_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;
    /** Constant to identify a peekService() IPC. */
    public final static int PEEK_SERVICE_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION+1;
    /** Constant to identify a addService() IPC. */
    public final static int ADD_SERVICE_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION+2;
    /** Constant to identify a listServices() IPC. */
    public final static int LIST_SERVICES_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION+3;

    /**
     * Retrieve an existing service called @a name from the
     * service manager.
     */
    public IBinder getService(java.lang.String name) throws RemoteException;
    /**
     * Retrieve an existing service called @a name from the
     * service manager.
     */
    public IBinder peekService(java.lang.String name) throws RemoteException;
    /**
     * Place a new @a service called @a name into the service
     * manager.
     */
    public void addService(java.lang.String name, IBinder service, boolean allowIsolated) throws RemoteException;
    /**
     * Return a list of all registered services.
     */
    public java.lang.String[] listServices() throws RemoteException;
}
