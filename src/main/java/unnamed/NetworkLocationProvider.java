/*
 * Discern step that checks the platform network provider's last known location; its start and stop
 * hooks do nothing. The result is returned unchanged unless permission is missing or a last
 * location from another provider is found.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;

public class NetworkLocationProvider extends DiscernStep {

    public NetworkLocationProvider(AmapLooper looper, int minTime, int minDistance) {
        super(looper, minTime, minDistance);
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }

    @SuppressLint("MissingPermission")
    @Override
    public DiscernResult discern(LocationRequest locationRequest) {
        // 预先封装返回结果
        DiscernResult result = new DiscernResult();
        // Without fine location permission, the result carries only a message and no location
        // lookup is made.
        if(AmapContext.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            result.message = "va: no loc permission";
            return result;
        }
        try {
            Location lastKnownLocation = LocationManagerHolder.get().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // setResult is applied only when a last known location exists and its provider differs
            // from the network provider. A null provider throws here and ends up in the catch.
            if(lastKnownLocation != null && !lastKnownLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER)){
                setResult(result, 100, "");
                return result;
            }
        }catch (Exception e){
            // Failures are reported through UpTunnel as the exception message prefixed with
            // "nlp:", and the plain result is still returned.
            UpTunnel.reportBlockData(102143, ("nlp:" +e.getMessage()).getBytes());
        }
        return result;
    }

}
