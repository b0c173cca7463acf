/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.security;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import java.util.List;

/** The SDK's native core (codecs, satellite and fence algorithms), as the host hands it in. */
public interface INativeAbility {
    void getIod(List<AmapSatellite> pCsvData, long currtimeMS, int[] vCellPciStatus);

    void getIodByRgm(List<AmapGnssMeasurement> pCsvData, AmapGnssClock clock, long currtimeMS, double asdLevel, double rtprtStatus, double carrierStatus, int[] vCellPciStatus);

    int initIod(String absPath, double[] stps);

    void inset_iod_2_hmm(long currtimeMS, int cid, int pci);

    String ce(double lat, int cnst);

    void initPcd(String[] parms);

    void sendChipGps(long time, double lat, double lon, float eph, List<String> gpgga);

    int sendChipGps(long currtimeMs, long gpstime, double lat, double lon, double alt, float speed, float bearing, float eph);

    int sendGnssStatus(List<AmapSatellite> sateList, long ts);

    long encMac(String mac);

    int getPcd(int num);

    String xxtAos(String input, String serial, int testlinks);

    String gwl(String imsi, int wifiid, int wifilev, String time, int cid);

    int setupRTKnav(String string);

    void destroy3DMA();

    int get3DMA(GnssObservation gRawGnss, long blh, int[] pCsvData, double[] stps);

    int get3DMA1(GnssObservation gRawGnss, long blh, List<AmapSatellite> gSatsData, long vCellPciStatus, AmapLocation stps, long cnst, int[] s, double[] sd);

    int init3DMA(String string);

    int cd(int pci);

    int rtkNativeInit();

    void rtkNativeUnInit();

    int rtknchip(GnssObservation observation, long time, double[] inputs, double[] outputs, int[] flags, double[] extras, RtkSolM solution, LinkInfo linkInfo);

    int initState();

    byte[] xxt(byte[] number, int sign);

    String saos(String string2, String string3, String string4);

    String gcl(int to, int from, int step);
}
