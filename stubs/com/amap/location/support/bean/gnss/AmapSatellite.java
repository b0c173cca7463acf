/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.gnss;

/** A satellite in the phone's view (GnssStatus' values for one satellite). */
public class AmapSatellite {
    private int svid;
    private int systemType;
    private float cn0;
    private float elevation;
    private float azimuth;
    private boolean usedInFix;
    private boolean hasEphemeris;
    private boolean hasAlmanac;
    private float carrierFrequencyHz;

    public AmapSatellite(int svid, int systemType, float cn0, float elevation, float azimuth, boolean usedInFix,
            boolean hasEphemeris, boolean hasAlmanac, float carrierFrequencyHz) {
        this.svid = svid;
        this.systemType = systemType;
        this.cn0 = cn0;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.usedInFix = usedInFix;
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.carrierFrequencyHz = carrierFrequencyHz;
    }

    public int getSvid() {
        return svid;
    }

    public int getSystemType() {
        return systemType;
    }

    public float getCn0() {
        return cn0;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public boolean isHasEphemeris() {
        return hasEphemeris;
    }

    public boolean isHasAlmanac() {
        return hasAlmanac;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }
}
