/*
 * Holds one satellite's GNSS status as a serializable bean: constellation code, satellite number,
 * signal strength, fix usage, sky position, ephemeris and almanac flags, and carrier frequency.
 * Values are set all at once through the full constructor or one by one through setters, and
 * nothing is validated or derived. The no-argument constructor fills several fields with sentinel
 * numbers (-1, 9999) instead of zeros.
 */
package unnamed;

import java.io.Serializable;

public class GnssSatellite implements Serializable {
    /**
     * Codes for mSystemType. The class never checks that a stored type is one of these, and the
     * default constructor's -1 matches none of them.
     */
    public static final int CONSTELLATION_GPS = 1;
    public static final int CONSTELLATION_SBAS = 2;
    public static final int CONSTELLATION_GLONASS = 3;
    public static final int CONSTELLATION_QZSS = 4;
    public static final int CONSTELLATION_BEIDOU = 5;
    public static final int CONSTELLATION_GALILEO = 6;
    public static final int CONSTELLATION_IRNSS = 7;
    public static final int CONSTELLATION_UNKNOWN = 0;

    /**
     * A fixed serial version, so serialized instances keep a stable stream identity across builds.
     */
    private static final long serialVersionUID = 1L;

    protected int mSystemType;//卫星类型

    protected int mSvid;//编号

    protected float mCn0;//载噪比

    protected boolean mUsedInFix;//是否参与固定

    protected float mElevation;//高度角

    protected float mAzimuth;//方位角
    protected boolean mHasEphemeris;//含有星历

    protected boolean mHasAlmanac;//含有历书

    /**
     * mCarrierFrequencyHz only carries a reading when this flag is true. The default constructor
     * leaves the flag false and the frequency at -1.
     */
    protected boolean mHasCarrierFrequencyHz;//含有载波频率，用来判断是否有

    protected float mCarrierFrequencyHz;//载波频率

    /**
     * Type and Cn0 become -1, elevation and azimuth 9999, and frequency -1. mSvid stays 0 and
     * every flag stays false, so a satellite number of 0 does not by itself mean unset.
     */
    public GnssSatellite() {
        mSystemType = -1;
        mCn0 = -1;
        mElevation = 9999f;
        mAzimuth = 9999f;
        mCarrierFrequencyHz = -1;
    }

    /**
     * Copies every argument exactly as given, with no range checks, so out-of-range elevation or
     * azimuth values are stored unchanged.
     */
    public GnssSatellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                         boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequencyHz,
                         float carrierFrequencyHz) {
        mSystemType = systemType;
        mSvid = svid;
        mCn0 = cn0;
        mUsedInFix = usedInFix;
        mElevation = elevation;
        mAzimuth = azimuth;
        mHasEphemeris = hasEphemeris;
        mHasAlmanac = hasAlmanac;
        mHasCarrierFrequencyHz = hasCarrierFrequencyHz;
        mCarrierFrequencyHz = carrierFrequencyHz;
    }

    public float getAzimuth() {
        return mAzimuth;
    }

    public float getCarrierFrequencyHz() {
        return mCarrierFrequencyHz;
    }

    public float getCn0() {
        return mCn0;
    }

    public float getElevation() {
        return mElevation;
    }

    public int getSvid() {
        return mSvid;
    }

    public int getSystemType() {
        return mSystemType;
    }

    public boolean isHasAlmanac() {
        return mHasAlmanac;
    }

    public boolean isHasCarrierFrequencyHz() {
        return mHasCarrierFrequencyHz;
    }

    public boolean isHasEphemeris() {
        return mHasEphemeris;
    }

    public boolean isUsedInFix() {
        return mUsedInFix;
    }

    public void setAzimuth(float azimuth) {
        mAzimuth = azimuth;
    }

    public void setCarrierFrequencyHz(float carrierFrequencyHz) {
        mCarrierFrequencyHz = carrierFrequencyHz;
    }

    public void setCn0(float cn0) {
        mCn0 = cn0;
    }

    public void setElevation(float elevation) {
        mElevation = elevation;
    }

    public void setHasAlmanac(boolean hasAlmanac) {
        mHasAlmanac = hasAlmanac;
    }

    public void setHasCarrierFrequencyHz(boolean hasCarrierFrequencyHz) {
        mHasCarrierFrequencyHz = hasCarrierFrequencyHz;
    }

    public void setHasEphemeris(boolean hasEphemeris) {
        mHasEphemeris = hasEphemeris;
    }

    public void setSvid(int svid) {
        mSvid = svid;
    }

    public void setSystemType(int systemType) {
        mSystemType = systemType;
    }

    public void setUsedInFix(boolean usedInFix) {
        mUsedInFix = usedInFix;
    }
}
