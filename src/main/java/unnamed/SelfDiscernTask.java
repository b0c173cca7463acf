/*
 * A DiscernStep whose discern checks that the package manager can find this app's own package;
 * onStart and onStop do nothing.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;

public class SelfDiscernTask extends DiscernStep {

	public SelfDiscernTask(AmapLooper looper, int interval, int timeout) {
		super(looper, interval, timeout);
	}

	@Override
	public void onStart() {

	}

	@Override
	public DiscernResult discern(LocationRequest request) {
		DiscernResult result = new DiscernResult();
		try {
			// Fails when the app's own package cannot be found
			AmapContext.getContext().getPackageManager().getApplicationInfo(AmapContext.getContext().getPackageName(),
					8192);
		} catch (PackageManager.NameNotFoundException e) {
			// Only a missing package marks the result, with code 100 and "no self"; both catch
			// paths report the exception message under the same id, and any other exception leaves
			// the result unmarked.
			setResult(result, 100, "no self");
			UpTunnel.reportBlockData(102143,
					("getApplicationInfo:" + e.getMessage()).getBytes());
		} catch (Exception e) {
			UpTunnel.reportBlockData(102143,
					("SelfDiscern:" + e.getMessage()).getBytes());
		}
		return result;
	}


	@Override
	public void onStop() {

	}

}
