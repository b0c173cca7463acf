/*
 * Remote call run by Play services once the install service is bound. It wraps the task completion
 * source in an InstallResultCallback and submits the stored feature request over the binder.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

public final class FeatureInstallCaller implements com.google.android.gms.common.api.internal.RemoteCall {
	public final ModuleInstallClient a;
	public final ApiFeatureRequest b;
	
	public FeatureInstallCaller(ModuleInstallClient a, ApiFeatureRequest req){
		this.a = a;
		this.b = req;
	}
	
	@Override
	public final void accept(Object connection, Object comp) throws RemoteException {
		InstallServiceClient client = (InstallServiceClient) connection;
		TaskCompletionSource x = ((TaskCompletionSource) comp);
		InstallResultCallback callback = new InstallResultCallback(a, x);
		client.getService().submitFeatureRequest(callback, this.b, null);
	}
	
}
