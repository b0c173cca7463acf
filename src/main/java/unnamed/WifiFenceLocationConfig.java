/*
 * Specializes the base location config for Wi-Fi fences: the constructor adjusts the inherited
 * settings, and adjustNetwork rewrites one matching kind of network record and reports whether it
 * did.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocationNetwork;

public class WifiFenceLocationConfig extends AbstractLocationConfig{

    public WifiFenceLocationConfig() {
        // The fields used here are already set by the superclass constructor, which runs first;
        // the name gets a _wifi suffix.
        configName = StringConcat.append(new StringBuilder(), configName, "_wifi");
        // The in-fence flag is on only when the inherited mode equals age.
        fenceConfig.setInWifiFence(this.mode.equals("age"));
        fenceConfig.setOnlayOnline(true);
        fenceConfig.setUseBluetooth(false);
        // One scanInterval value serves as both the scan and the connected-scan interval.
        fenceConfig.setWifiScanInterval(scanInterval);
        fenceConfig.setWifiConnectScanInterval(scanInterval);
        fenceConfig.setInterval(interval);
    }

    @Override
    public void onStart() {

    }

    @Override
    public boolean adjustNetwork(AmapLocationNetwork mapLocationNetwork) {
        if(mapLocationNetwork != null){
            // Only a record with retype -1 and resubtype 3 is changed: subtype -9 and opt
            // attribute loc_code 5 are set and true is returned; any other record, or null, gives
            // false.
            if("-1".equals(mapLocationNetwork.getRetype()) && "3".equals(mapLocationNetwork.getResubtype())){
                mapLocationNetwork.setSubType(-9);
                mapLocationNetwork.putOptAttr("loc_code", Integer.parseInt("5"));
                return true;
            }
            return false;
        }else {
            return false;
        }
    }

}
