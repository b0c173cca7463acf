/*
 * Stand-in for the AMap location SDK's native core (libAMapSDK_Location's JNI class),
 * a native engine no registry serves: a plain stand-in. Nothing is initialised (the init calls
 * answer -1), the satellite, fence and RTK algorithms produce nothing, the codecs hand their input
 * back unchanged, and encMac reads a MAC address as its 48-bit number.
 */
package com.autonavi.jni.location.security;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import java.util.List;

public final class NativeCore {
    private static final int NOT_AVAILABLE = -1;

    private NativeCore() {
    }

    public static void getIod(List<AmapSatellite> pCsvData, long currtimeMS, int[] vCellPciStatus, boolean isTargetSceneMatched) {
    }

    public static void getIodByRgm(List<AmapGnssMeasurement> pCsvData, AmapGnssClock clock, long currtimeMS, double asdLevel, double rtprtStatus, double carrierStatus, int[] vCellPciStatus, boolean isTargetSceneMatched) {
    }

    public static int initIod(String absPath, double[] stps) {
        return NOT_AVAILABLE;
    }

    public static void inset_iod_2_hmm(long currtimeMS, int cid, int pci) {
    }

    public static String ce(double lat, int cnst) {
        return null;
    }

    public static void initPcd(String[] parms) {
    }

    public static void sendChipGps(long time, double lat, double lon, float eph, List<String> gpgga) {
    }

    public static int sendChipGps(long currtimeMs, long gpstime, double lat, double lon, double alt, float speed, float bearing, float eph) {
        return NOT_AVAILABLE;
    }

    public static int sendGnssStatus(List<AmapSatellite> sateList, long ts) {
        return NOT_AVAILABLE;
    }

    /** "aa:bb:cc:dd:ee:ff" (or without separators) as its number; 0 when it is not a MAC. */
    public static long encMac(String mac) {
        if (mac == null) {
            return 0L;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0L;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static int getPcd(int num) {
        return NOT_AVAILABLE;
    }

    public static String xxtAos(String input, String serial, int testlinks) {
        return input;
    }

    public static String gwl(String imsi, int wifiid, int wifilev, String time, int cid) {
        return null;
    }

    public static int setupRTKnav(String string) {
        return NOT_AVAILABLE;
    }

    public static void destroy3DMA() {
    }

    public static int get3DMA(GnssObservation gRawGnss, long blh, int[] pCsvData, double[] stps) {
        return NOT_AVAILABLE;
    }

    public static int get3DMA1(GnssObservation gRawGnss, long blh, List<AmapSatellite> gSatsData, long vCellPciStatus, AmapLocation stps, long cnst, int[] s, double[] sd) {
        return NOT_AVAILABLE;
    }

    public static int init3DMA(String string) {
        return NOT_AVAILABLE;
    }

    public static int cd(int pci) {
        return NOT_AVAILABLE;
    }

    public static int rtkNativeInit() {
        return NOT_AVAILABLE;
    }

    public static void rtkNativeUnInit() {
    }

    public static int rtknchip(GnssObservation observation, long time, double[] inputs, double[] outputs, int[] flags, double[] extras, RtkSolM solution, LinkInfo linkInfo) {
        return NOT_AVAILABLE;
    }

    public static int initState() {
        return NOT_AVAILABLE;
    }

    public static byte[] xxt(byte[] number, int sign) {
        return number;
    }

    public static String saos(String string2, String string3, String string4) {
        return string2;
    }

    public static String gcl(int to, int from, int step) {
        return null;
    }
}
