/*
 * Turns one GNSS measurement into three results: a two-character signal code such as "1C" or "5Q",
 * a satellite code such as "G5" and a wrapped time value, plus a carrier frequency. The
 * constructor runs decode, which picks a resolver for each constellation and sets code and
 * timeOfWeek as side effects. A resolver may set frequency to a default when the input frequency
 * is near zero, and afterwards the constructor replaces frequency with the input whenever the
 * input is at least 1 MHz. Unknown constellations, non-positive satellite numbers and unmatched
 * frequencies give the string "null", not a null reference.
 */
package unnamed;

import android.location.GnssStatus;

import java.util.concurrent.TimeUnit;

/**
 * 卫星信号解码器类，用于解码来自不同导航系统（如GPS、BeiDou、GLONASS等）的卫星信号。
 * 该类能够根据卫星信号的频率、PRN编号等参数解析出卫星的信号标识符和时间戳信息。
 */
public class SatelliteSignalDecoder {

    // 存储解码结果的字符串
    public String result = "null";
    // 卫星信号频率（单位：Hz）
    public float frequency = 0.0f;
    // 卫星编号（星座前缀加编号）
    public String code;
    // 时间戳（单位：纳秒）
    public long timeOfWeek = 0;
    // 一天的纳秒数
    public static final long TIME_OF_DAY = TimeUnit.DAYS.toNanos(1);
    // 一周的纳秒数
    public static final long TIME_OF_WEEK = TimeUnit.DAYS.toNanos(7);
    // GLONASS各轨道位置对应的频率通道号
    public static final int[] GLONASS_FREQUENCY_CHANNELS = {1, -4, 5, 6, 1, -4, 5, 6, -2, -7, 0, -1, -2, -7, 0, -1, 4, -3, 3, 2, 4, -3, 3, 2};

    /**
     * 构造函数：初始化解码器并开始解码过程。
     *
     * @param constellationType 卫星星座类型
     * @param carrierFrequency 载波频率（单位：Hz）
     * @param carrierPhase 信号分量标识（如Q、A）
     * @param satelliteUid 卫星编号
     * @param receivedSvTimeNanos 接收到的卫星时间（单位：纳秒）
     */
    public SatelliteSignalDecoder(int constellationType, float carrierFrequency, String carrierPhase, int satelliteUid, long receivedSvTimeNanos) {
        // 调用decode方法进行解码并存储结果
        this.result = decode(constellationType, carrierFrequency, carrierPhase, satelliteUid, receivedSvTimeNanos);
        // 如果载波频率有效，则记录频率值
        if (Math.abs(carrierFrequency - 0.0f) >= 1000.0f * 1000.0f) {
            // This runs after decode, so any input of at least 1 MHz overwrites whatever the
            // resolver stored and resolver defaults survive only for inputs under 1 MHz. Example:
            // GLONASS at 1,601,437,500 Hz keeps that value, not the value from the channel table.
            this.frequency = carrierFrequency;
        }
    }

    /**
     * 解码卫星信号的核心逻辑。
     *
     * @param constellationType 卫星星座类型
     * @param carrierFrequency 载波频率（单位：Hz）
     * @param carrierPhase 信号分量标识（如Q、A）
     * @param satelliteUid 卫星编号
     * @param receivedSvTimeNanos 接收到的卫星时间（单位：纳秒）
     * @return 解码后的信号标识符
     */
    public String decode(int constellationType, float carrierFrequency, String carrierPhase, int satelliteUid, long receivedSvTimeNanos) {
        // 根据卫星星座类型进行不同的解码处理
        if (satelliteUid > 0) {
            // satelliteUid is renumbered for SBAS and QZSS before it is used in code and passed
            // on; the other systems use it as given.
            switch (constellationType) {
                case GnssStatus.CONSTELLATION_GPS:
                    // GPS卫星信号处理
                    code = StringConcat.concat("G", satelliteUid);
                    timeOfWeek = floorMod(receivedSvTimeNanos, TIME_OF_WEEK);
                    return resolveCode( carrierFrequency, carrierPhase, satelliteUid);
                case GnssStatus.CONSTELLATION_SBAS:
                    // 如果是SBAS（星基增强系统），调整PRN范围
                    if (satelliteUid >= 120) {
                        // Example: SBAS 133 becomes S33; numbers below 120 are kept.
                        satelliteUid -= 100;
                    }
                    code = StringConcat.concat("S", satelliteUid);
                    timeOfWeek = floorMod(receivedSvTimeNanos, TIME_OF_WEEK);
                    return  resolveSbas( carrierFrequency, carrierPhase, satelliteUid);
                case GnssStatus.CONSTELLATION_GLONASS:
                    // GLONASS卫星信号处理
                    code = StringConcat.concat("R", satelliteUid);
                    // Wraps at one day rather than one week; the 3 h minus 18 s offset (10,782 s)
                    // is added after wrapping, so the result can run past one day.
                    long remainder = floorMod(receivedSvTimeNanos, TIME_OF_DAY);
                    // 日内时间加上3小时并减去18秒
                    timeOfWeek = remainder + TimeUnit.SECONDS.toNanos(3 * 3600 - 18);
                    return resolveGlonass( carrierFrequency, carrierPhase, satelliteUid);
                case GnssStatus.CONSTELLATION_QZSS:
                    // QZSS（准天顶卫星系统）信号处理
                    if (satelliteUid >= 193) {
                        // Example: QZSS 195 becomes J3; numbers below 193 are kept.
                        satelliteUid -= 192;
                    }
                    code = StringConcat.concat("J", satelliteUid);
                    timeOfWeek = floorMod(receivedSvTimeNanos, TIME_OF_WEEK);
                    return resolveQzss( carrierFrequency, carrierPhase, satelliteUid);
                case GnssStatus.CONSTELLATION_BEIDOU:
                    // 北斗卫星信号处理
                    code = StringConcat.concat("C", satelliteUid);
                    // The 14 s is subtracted before the wrap, so the first 14 s of a week map to
                    // the end of the previous week.
                    timeOfWeek = floorMod(receivedSvTimeNanos - TimeUnit.SECONDS.toNanos(14), TIME_OF_WEEK);
                    return resolveBeidou( carrierFrequency, carrierPhase, satelliteUid);
                case GnssStatus.CONSTELLATION_GALILEO:
                    // 伽利略卫星信号处理
                    code = StringConcat.concat("E", satelliteUid);
                    timeOfWeek = floorMod(receivedSvTimeNanos, TIME_OF_WEEK);
                    return resolveGalileo( carrierFrequency, carrierPhase, satelliteUid);
                case GnssStatus.CONSTELLATION_IRNSS:
                    // IRNSS信号处理
                    code = StringConcat.concat("I", satelliteUid);
                    timeOfWeek = floorMod(receivedSvTimeNanos, TIME_OF_WEEK);
                    return resolveIrnss( carrierFrequency, carrierPhase, satelliteUid);
                // code and timeOfWeek are not touched here, so on a new instance code stays null.
                default:
                    // 默认返回"null"
                    return "null";
            }
        } else {
            // A non-positive satellite number returns "null" without setting code or timeOfWeek.
            return "null";
        }
    }

    /**
     * 执行floorDiv操作，即向下取整除法。
     *
     * @param x 被除数
     * @param y 除数
     * @return 向下取整的结果
     */
    public static long floorDiv(long x, long y) {
        // Java division truncates toward zero, so when the signs differ and the division is
        // inexact the quotient steps down by one to reach the floor. Example: floorDiv(-7, 3) has
        // r = -2, and since -2*3 ≠ -7 it returns -3. A zero divisor throws ArithmeticException.
        long r = x / y;
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }

    /**
     * 执行floorMod操作，即对x模y进行取模运算。
     *
     * @param x 被除数
     * @param y 除数
     * @return 模运算的结果
     */
    public static long floorMod(long x, long y) {
        // The result takes the divisor's sign, so negative times wrap into [0, y) for positive y.
        // Example: floorMod(-7, 3) = -7 - (-3*3) = 2.
        return x - floorDiv(x, y) * y;
    }

    /**
     * 获取解码后的信号标识符。
     *
     * @return 解码后的信号标识符
     */
    public String getResult() {
        return result;
    }

    /**
     * 解析GLONASS卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return GLONASS卫星信号的载波类型
     */
    public String resolveGlonass(float carrierFrequency, String carrierPhase, int satelliteUid) {
        // The input is truncated to whole MHz before the range test; for example 1,601,437,500 Hz
        // becomes 1601 and passes.
        int frequency = (int) (carrierFrequency / 1E06);
        // 根据载波频率判断信号类型
        if (1598 <= frequency && frequency <= 1605) {
            // 如果频率在1598~1605 MHz之间，判定为1C信号
            if (satelliteUid <= 24) {
                // The channel k at index satelliteUid - 1 in the 24-entry table gives 1602 MHz + k
                // × 562.5 kHz; slot 2 has k = -4, giving 1,599,750,000 Hz. decode only passes
                // numbers of at least 1, so the index is never negative.
                this.frequency = GLONASS_FREQUENCY_CHANNELS[satelliteUid - 1] * 562500.0f + 1602 * 1000f * 1000f;
            }else{
                // Satellite numbers above 24 have no table entry and get a frequency of 0, yet are
                // still reported as "1C".
                this.frequency = 0f;
            }
            return "1C";
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)) {
            // 默认使用1C
            this.frequency = 1575.42f * 1000f * 1000f;
            // The stored default is 1575.42 MHz rather than a value from the channel table.
            return "1C";
        } else {
            return "null";
        }
    }


    /**
     * 获取信号的频率。
     *
     * @return 信号频率
     */
    public float getFrequency(){
        return frequency;
    }

    /**
     * 获取当前信号标识符。
     *
     * @return 当前信号标识符
     */
    public String getCode(){
        return code;
    }

    /**
     * 获取时间戳（单位：纳秒）。
     *
     * @return 时间戳
     */
    public long getTimeOfWeek(){
        return timeOfWeek;
    }

    /**
     * 解析GPS卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return GPS卫星信号的载波类型
     */
    public String resolveCode( float carrierFrequency, String carrierPhase, int satelliteUid) {
        // 判断载波频率是否为1575.42 MHz
        if (Math.abs(carrierFrequency - 1575.42f * 1000f * 1000f) < (1000f * 1000f)) {
            // Each band test allows ±1 MHz around the nominal value, which also absorbs the float
            // rounding of these products near 1.5 GHz.
            return "1C";
        }else if (Math.abs(carrierFrequency - 1176.45f * 1000f * 1000f) < (1000f * 1000f)){
            if ("Q".equals(carrierPhase)){
                // Only an exact "Q" selects 5Q; a null or any other component gives 5I.
                return "5Q";
            }
            return "5I";
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)) {
            // 默认使用1C
            this.frequency = 1575.42f * 1000f * 1000f;
            return "1C";
        } else {
            // Frequencies outside every window and at least 1 MHz away from zero give "null".
            return "null";
        }
    }

    /**
     * 解析BeiDou卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return BeiDou卫星信号的载波类型
     */
    public String resolveBeidou( float carrierFrequency, String carrierPhase, int satelliteUid) {
        // 判断多个可能的载波频率
        if (Math.abs(carrierFrequency - 1575.42f * 1000f * 1000f) < (1000f * 1000f)) {
            // The bands are tested in order, but the ±1 MHz windows do not overlap, so the order
            // does not change the result.
            return "1D";
        } else if (Math.abs(carrierFrequency - 1561.098f * 1000f * 1000f) < (1000f * 1000f)) {
            return "2I";
        } else if (Math.abs(carrierFrequency - 1176.45f * 1000f * 1000f) < (1000f * 1000f)) {
            return "5D";
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)) {
            // 默认使用2I
            this.frequency = 1561.098f * 1000f * 1000f;
            // Near-zero input defaults to "2I" with 1561.098 MHz here, unlike the "1C" default
            // used by most other systems.
            return "2I";
        } else {
            return "null";
        }
    }

    /**
     * 解析伽利略卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return 伽利略卫星信号的载波类型
     */
    public String resolveGalileo( float carrierFrequency, String carrierPhase , int satelliteUid) {
        // 判断多个可能的载波频率
        if (Math.abs(carrierFrequency - 1575.42f * 1000f * 1000f) < (1000f * 1000f)) {
            // 如果是1575.42 MHz，进一步判断是否为空间信号 A（A-signal）或其他信号
            if ("A".equals(carrierPhase)) {
                // Only an exact "A" gives 1A; a null or other component gives 1C.
                return "1A";
            } else {
                return "1C";
            }
        } else if (Math.abs(carrierFrequency - 1207.14f * 1000f * 1000f) < (1000f * 1000f)) {
            // 1207.14 MHz maps to "7X" whatever the component.
            return "7X";
        } else if (Math.abs(carrierFrequency - 1176.45f * 1000f * 1000f) < (1000f * 1000f)) {
            // 判断是否为信号 Q 或 I
            if ("Q".equals(carrierPhase)) {
                return "5Q";
            } else {
                return "5I";
            }
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)) {
            // 默认使用1C
            this.frequency = 1575.42f * 1000f * 1000f;
            return "1C";
        } else {
            return "null";
        }
    }

    /**
     * 解析QZSS卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return QZSS卫星信号的载波类型
     */
    public String resolveQzss( float carrierFrequency, String carrierPhase, int satelliteUid) {
        // 判断多个可能的载波频率
        if (Math.abs(carrierFrequency - 1575.42f * 1000f * 1000f) < (1000f * 1000f)) {
            // Same rules and the same near-zero default as the GPS resolver.
            return "1C";
        } else if (Math.abs(carrierFrequency - 1176.45f * 1000f * 1000f) < (1000f * 1000f)) {
            // 判断是否为Q或I信号
            if ("Q".equals(carrierPhase)) {
                return "5Q";
            } else {
                return "5I";
            }
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)) {
            // 默认使用1C
            this.frequency = 1575.42f * 1000f * 1000f;
            return "1C";
        } else {
            return "null";
        }
    }

    /**
     * 解析SBAS（星基增强系统）卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return SBAS卫星信号的载波类型
     */
    public String resolveSbas( float carrierFrequency, String carrierPhase, int satelliteUid) {
        // 判断载波频率是否为1575.42 MHz
        if (Math.abs(carrierFrequency - 1575.42f * 1000f * 1000f) < (1000f * 1000f)) {
            // Only one band is recognised; any other input of at least 1 MHz gives "null".
            return "1C";
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)){
            this.frequency = 1575.42f * 1000f * 1000f;
            return "1C";
        }
        else {
            return "null";
        }
    }

    /**
     * 解析IRNSS（Indian Regional Navigation Satellite System）卫星信号的载波类型。
     *
     * @param carrierFrequency 载波频率
     * @return IRNSS卫星信号的载波类型
     */
    public String resolveIrnss( float carrierFrequency, String carrierPhase, int satelliteUid) {
        // 判断载波频率是否为1176.45 MHz
        if (Math.abs(carrierFrequency - 1176.45f * 1000f * 1000f) < (1000f * 1000f)) {
            // The only recognised band; near-zero input stores 1176.45 MHz as the default rather
            // than the 1575.42 MHz used by the other systems.
            return "5C";
        } else if (Math.abs(carrierFrequency - 0f) < (1000f * 1000f)){
            this.frequency = 1176.45f  * 1000f * 1000f;
            return "5C";
        }
        else {
            return "null";
        }
    }
}
