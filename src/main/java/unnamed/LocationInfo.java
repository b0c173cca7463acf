/*
 * Holds one location snapshot as plain mutable fields: the current and previous location, GNSS
 * epochs and timed measurements, satellites with two time values, a provider name, a listener,
 * thresholds, a type code, a validity flag, an elapsed value and a timestamp. Each getter returns
 * one field. Every setter except setSatelliteInfo writes one field directly. Lists and arrays are
 * stored by reference, not copied, so changes made through a caller's reference show up here.
 */
package unnamed;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

public class LocationInfo {
    public AmapLocation currentLocation;
    public long elapsed;
    public List<GnssEpoch> fixes;
    public AmapLocation lastLocation;
    /**
     * Starts as an empty list, unlike fixes and satellites, which stay null until set.
     * setGnssMeasurements stores whatever it is given, including null.
     */
    public List<TimedSamples> gnssMeasurements = new ArrayList<>();
    public List<AmapSatellite> satellites;
    public long satelliteTime;
    public long satelliteEpoch;
    public String provider;
    public LocationListener2 locationSource;
    /**
     * Defaults to the two values -0.75 and 30. setThresholds replaces the whole array rather than
     * copying into it, so the caller's array is shared.
     */
    public double[] thresholds = {-0.75d, 30d};
    public int type;
    /**
     * False by default. Nothing here derives it from the other fields, so it holds only what
     * setValid last stored.
     */
    public boolean valid;
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastLocation(AmapLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLocationSource(LocationListener2 locationSource) {
        this.locationSource = locationSource;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setGnssMeasurements(List<TimedSamples> gnssMeasurements) {
        this.gnssMeasurements = gnssMeasurements;
    }

    /**
     * The list and both of its time values are set in one call, so they always come from the same
     * caller update.
     */
    public void setSatelliteInfo(List<AmapSatellite> satellites, long satelliteTime, long satelliteEpoch) {
        this.satellites = satellites;
        this.satelliteTime = satelliteTime;
        this.satelliteEpoch = satelliteEpoch;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setThresholds(double[] thresholds) {
        this.thresholds = thresholds;
    }

    public List<AmapSatellite> getSatellites() {
        return satellites;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setCurrentLocation(AmapLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setFixes(List<GnssEpoch> fixes) {
        this.fixes = fixes;
    }

    public long getSatelliteTime() {
        return satelliteTime;
    }

    public long getSatelliteEpoch() {
        return satelliteEpoch;
    }

    public LocationListener2 getLocationSource() {
        return locationSource;
    }

    public double[] getThresholds() {
        return thresholds;
    }

    public int getType() {
        return type;
    }

    public String getProvider() {
        return provider;
    }

    public List<TimedSamples> getGnssMeasurements() {
        return gnssMeasurements;
    }

    public List<GnssEpoch> getFixes() {
        return fixes;
    }

    public boolean isValid() {
        return valid;
    }

    public AmapLocation getLastLocation() {
        return lastLocation;
    }

    public AmapLocation getCurrentLocation() {
        return currentLocation;
    }

    public long getElapsed() {
        return elapsed;
    }

    public LocationInfo() {
    }
}
