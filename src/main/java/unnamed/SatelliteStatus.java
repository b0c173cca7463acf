package unnamed;

import android.annotation.SuppressLint;
import android.location.GnssStatus;
import android.location.GpsStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

/**
 * Per-satellite accessors take an index in [0, getSatelliteCount()). For a count of 3, only
 * indices 0, 1 and 2 are valid, and a count of 0 allows no index. Declared ranges: PRN 1–200, SNR
 * and baseband Cn0 0–63, elevation -90–90, azimuth 0–360.
 */
public abstract class SatelliteStatus {


    /**
     * Every callback defaults to a no-op, so subclasses override only the events they need.
     */
    public abstract static class SatelliteStatusCallback {
        /**
         * ttffMillis is declared non-negative.
         */
        public void onFirstFix(@IntRange(from = 0L) int ttffMillis) {
        }


        public void onSatelliteStatusChanged(@NonNull SatelliteStatus status) {

        }


        public void onStarted() {
        }


        public void onStopped() {
        }
    }


    /**
     * 构造函数
     */
    public SatelliteStatus() {
    }

    // The int is ignored (the subclasses' constructors pass 0).
    public SatelliteStatus(int unused) {
    }


    /**
     * 获取可见卫星的数量
     * <p>
     * 这是可见卫星的数量，可以在不超过 {@link SatelliteStatus#getSatelliteCount()} 的 {@code index} 处调用方法
     */
    @IntRange(from = 0L)
    public abstract int getSatelliteCount();


    // 以下方法对于索引为 [0, {@link SatelliteStatus#getSatelliteCount()}) 是有效

    /**
     * 卫星ID，也称为PRN（伪随机噪声）
     */
    @IntRange(from = 1L, to = 200L)
    public abstract int getPrn2(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 信噪比
     */
    @FloatRange(from = 0.0, to = 63.0)
    public abstract float getSnrDb(@IntRange(from = 0L) int satelliteIndex);


    /**
     * 仰角
     */
    @FloatRange(from = -90.0, to = 90.0)
    public abstract float getElevationDegrees(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 方位角
     */
    @FloatRange(from = 0.0, to = 360.0)
    public abstract float getAzimuthDegrees(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 获取卫星导航系统类型
     *
     * 星座类型可能值为:
     * {@link #CONSTELLATION_BEIDOU},
     * {@link #CONSTELLATION_GALILEO},
     * {@link #CONSTELLATION_GLONASS},
     * {@link #CONSTELLATION_GPS},
     * {@link #CONSTELLATION_IRNSS},
     * {@link #CONSTELLATION_QZSS},
     * {@link #CONSTELLATION_SBAS}.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ConstellationType {
    }

    /**
     * 字段值，表示为未知的 GNSS 类型
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_UNKNOWN = 0;

    /**
     * 字段值，表示为美国的 GPS
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_GPS = 1;

    /**
     * 字段值，表示为欧洲、亚洲、北美洲和南美洲等的 SBAS（基于卫星的增强系统）
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_SBAS = 2;

    /**
     * 字段值，表示为俄罗斯的 GLONASS
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_GLONASS = 3;

    /**
     * 字段值，表示为日本的 QZSS（准天顶卫星系统）
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_QZSS = 4;

    /**
     * 字段值，表示为中国的 BEIDOU
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_BEIDOU = 5;

    /**
     * 字段值，表示为欧洲的 GALILEO
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_GALILEO = 6;

    /**
     * 字段值，表示为印度的 IRNSS（印度区域导航卫星系统）
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_IRNSS = 7;


    /**
     * Returns one of the CONSTELLATION_* ints, from 0 (unknown) to 7. These are plain int
     * constants, so callers should not assume values outside that set cannot appear.
     */
    public abstract int getConstellationType(@IntRange(from = 0L) int satelliteIndex);


    /**
     * 判断在 GNSS 位置计算中是否使用了该卫星
     */
    public abstract boolean usedInFix2(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 判断是否存在该卫星的星历数据（卫星位置）
     * 如果为 {@code true}，则可能是本次修复或之前修复的一部分
     */
    public abstract boolean hasEphemerisData(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 判断是否有该卫星的历书数据（卫星概略位置）
     * 如果为 {@code true}，则可能是本次修复或之前修复的一部分
     */
    public abstract boolean hasAlmanacData(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 查询是否存在该卫星的载波频率
     */
    public abstract boolean hasCarrierFrequency(@IntRange(from = 0L) int satelliteIndex);


    /**
     * 获取该卫星的基带载噪比
     */
    @FloatRange(from = 0.0, to = 63.0)
    public abstract float getBasebandCn0DbHz(@IntRange(from = 0L) int satelliteIndex);


    /**
     * 判断是否存在该卫星的基带载噪比
     */
    public abstract boolean hasBasebandCn0(@IntRange(from = 0L) int satelliteIndex);

    /**
     * 获取该卫星的卫星信号载波频率
     */
    @FloatRange(from = 0.0)
    public abstract float getCarrierFrequencyHz(@IntRange(from = 0L) int satelliteIndex);


    /**
     * 对于安装了 API 24+ 平台的设备，从新的 {@link GnssStatus} 实例返回新的 {@link SatelliteStatus} 实例
     *
     * @param gnssStatus 新的 GnssStatus 对象
     * @return 返回新的 SatelliteStatus 对应对象
     */
    @RequiresApi(24)
    @NonNull
    public static SatelliteStatus fromGnssStatus(@NonNull GnssStatus gnssStatus) {
        // Needs API 24 for GnssStatus. Use fromGpsStatus on older platforms.
        return new GnssSatelliteStatus(gnssStatus);
    }



    /**
     * 从 {@link GpsStatus} 实例返回 {@link SatelliteStatus} 包装对象
     *
     * @param gpsStatus GpsStatus 对象
     * @return 返回 SatelliteStatus 对应的包装对象
     */
    @SuppressLint("ReferencesDeprecated")
    @NonNull
    public static SatelliteStatus fromGpsStatus(@NonNull GpsStatus gpsStatus) {
        // Carries no API-level annotation, so it is the path usable below API 24.
        return new GpsStatusWrapper(gpsStatus);
    }
}
