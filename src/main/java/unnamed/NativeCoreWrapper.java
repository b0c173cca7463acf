/*
 * Forwards each native-ability call to the matching static method on NativeCore and turns any
 * Throwable it raises into a log entry plus a fallback result: -1, 0, 0L or null depending on the
 * method. getIod, getIodByRgm, initIod, inset_iod_2_hmm, the eight-argument sendChipGps and
 * sendGnssStatus run under one static lock, so they never overlap across instances; the other
 * calls run unlocked. Both getIod calls also pass a scene flag computed from a cloud setting that
 * is fetched lazily and cached in controlScene. initPcd and getPcd are plain pass-throughs with no
 * catch.
 */
package unnamed;

import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.autonavi.jni.location.security.NativeCore;

import java.util.List;

import org.json.JSONObject;

public class NativeCoreWrapper implements INativeAbility {
    public static final String TAG = "a";
    /**
     * Cached scene setting; null until the first read succeeds, after which isTargetSceneMatched
     * never fetches it again for this instance.
     */
    public String controlScene;
    /**
     * Static and shared by every instance, so the locked calls are serialized across all of them.
     */
    public static Object lock = new Object();

    /**
     * Any exception from the cloud lookup or the scene match is logged and yields false, so the
     * native call then receives the flag off.
     */
    public final boolean isTargetSceneMatched() {
        try {
            if (controlScene == null) {
                // A missing key becomes an empty string, which is cached like any other value.
                controlScene = AmapCloudManager.getInstance().getCloud("inout", new JSONObject()).optString("controlscene", "");
            }
            return MessageCenter.matchTargetScene(controlScene);
        } catch (Exception e) {
            ALLog.d(e);
            return false;
        }
    }

    @Override
    public void getIod(List<AmapSatellite> pCsvData, long currtimeMS, int[] vCellPciStatus) {
        synchronized (lock) {
            try {
                // Read inside the lock, so here the lazy fill of controlScene happens while the
                // lock is held.
                boolean isTargetSceneMatched = isTargetSceneMatched();
                NativeCore.getIod(pCsvData, currtimeMS, vCellPciStatus, isTargetSceneMatched);
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
    }

    @Override
    public void getIodByRgm(List<AmapGnssMeasurement> pCsvData, AmapGnssClock clock, long currtimeMS, double asdLevel, double rtprtStatus, double carrierStatus, int[] vCellPciStatus) {
        synchronized (lock) {
            try {
                boolean isTargetSceneMatched = isTargetSceneMatched();
                // Same lock, scene flag and error handling as getIod.
                NativeCore.getIodByRgm(pCsvData, clock,currtimeMS, asdLevel, rtprtStatus, carrierStatus, vCellPciStatus, isTargetSceneMatched);
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
    }

    @Override
    public int initIod(String absPath, double[] stps) {
        // Stays -1 when the native call throws.
        int ret = -1;
        synchronized (lock) {
            try {
                ret = NativeCore.initIod(absPath, stps);
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
        return ret;
    }

    @Override
    public void inset_iod_2_hmm(long currtimeMS, int cid, int pci) {
        synchronized (lock) {
            try {
                // Locked with the getIod calls but takes no scene flag.
                NativeCore.inset_iod_2_hmm(currtimeMS, cid, pci);
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
    }

    /**
     * Unlocked; returns null if the native call throws.
     */
    @Override
    public String ce(double lat, int cnst) {
        try {
            return NativeCore.ce(lat, cnst);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return null;
    }

    @Override
    public void initPcd(String[] parms) {
        // No catch and no lock: anything NativeCore throws here reaches the caller.
        NativeCore.initPcd(parms);
    }

    /**
     * This overload takes no lock, unlike the eight-argument sendChipGps, and returns nothing.
     */
    @Override
    public void sendChipGps(long time, double lat, double lon, float eph, List<String> gpgga) {
        try {
            NativeCore.sendChipGps(time, lat, lon, eph, gpgga);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
    }

    @Override
    public int sendChipGps(long currtimeMs, long gpstime, double lat, double lon, double alt, float speed, float bearing, float eph) {
        // -1 is the result when the native call throws.
        int retCode = -1;
        synchronized (lock) {
            try {
                retCode = NativeCore.sendChipGps(currtimeMs, gpstime, lat, lon, alt, speed, bearing, eph);
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
        return retCode;
    }

    @Override
    public int sendGnssStatus(List<AmapSatellite> sateList, long ts) {
        int retCode = -1;
        synchronized (lock) {
            try {
                retCode = NativeCore.sendGnssStatus(sateList, ts);
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
        return retCode;
    }

    /**
     * 0L is returned when the native call throws.
     */
    @Override
    public long encMac(String mac) {
        try {
            return NativeCore.encMac(mac);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return 0L;
    }

    @Override
    public int getPcd(int num) {
       // Like initPcd, uncaught and unlocked.
       return NativeCore.getPcd(num);
    }

    @Override
    public String xxtAos(String input, String serial, int testlinks) {
        try {
            return NativeCore.xxtAos(input,serial,testlinks);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return null;
    }

    @Override
    public String gwl(String imsi, int wifiid, int wifilev, String time, int cid) {
        try {
            return NativeCore.gwl(imsi,wifiid,wifilev,time,cid);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return null;
    }

    /**
     * From here on the calls are unlocked, and a thrown native error gives 0 or null, except
     * init3DMA, which gives -1.
     */
    @Override
    public int setupRTKnav(String string) {
        try {
            return NativeCore.setupRTKnav(string);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return 0;
    }

    @Override
    public void destroy3DMA() {
        try {
            NativeCore.destroy3DMA();
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
    }

    @Override
    public int get3DMA(GnssObservation gRawGnss, long blh, int[] pCsvData, double[] stps) {
        try {
            return NativeCore.get3DMA(gRawGnss,blh,pCsvData,stps);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return 0;
    }

    @Override
    public int get3DMA1(GnssObservation gRawGnss, long blh, List<AmapSatellite> gSatsData, long vCellPciStatus, AmapLocation stps, long cnst, int[] s, double[] sd) {
        try {
            return NativeCore.get3DMA1(gRawGnss,blh,gSatsData,vCellPciStatus,stps,cnst,s,sd);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return 0;
    }

    @Override
    public int init3DMA(String string) {
        try {
            return NativeCore.init3DMA(string);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        // -1 here, not 0 as for the other 3DMA calls, when the native call throws.
        return -1;
    }

    @Override
    public int cd(int pci) {
        try {
            return NativeCore.cd(pci);
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
        return 0;
    }

    @Override
    public int rtkNativeInit() {
        try {
            return NativeCore.rtkNativeInit();
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return 0;
    }

    @Override
    public void rtkNativeUnInit() {
        try {
            NativeCore.rtkNativeUnInit();
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
    }

    @Override
    public int rtknchip(GnssObservation observation, long time, double[] inputs, double[] outputs, int[] flags, double[] extras, RtkSolM solution, LinkInfo linkInfo) {
        try {
            return NativeCore.rtknchip(observation, time, inputs, outputs, flags, extras, solution, linkInfo);
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return 0;
    }

    @Override
    public int initState() {
        try {
            return NativeCore.initState();
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return 0;
    }

    @Override
    public byte[] xxt(byte[] number, int sign) {
        try {
            return NativeCore.xxt(number, sign);
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return null;
    }

    @Override
    public String saos(String string2, String string3, String string4) {
        try {
            return NativeCore.saos(string2, string3, string4);
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return null;
    }

    @Override
    public String gcl(int to, int from, int step) {
        try {
            return NativeCore.gcl(to, from, step);
        } catch (Throwable throwable) {
            ALLog.e(TAG, throwable);
        }
        return null;
    }
}
