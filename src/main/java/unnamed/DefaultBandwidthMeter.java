/*
 * Estimates download bandwidth for a media3 player and reports each measurement to registered
 * listeners. The estimate starts from an initial bitrate chosen by network type, taken from an
 * optional BitrateProvider, the builder's map, or a per-country table whose packed codes hold
 * three-bit tier indexes. Network transfers reported through the TransferListener callbacks are
 * turned into weighted samples in a SlidingPercentile, and their median becomes the estimate once
 * enough time or data has been seen. Network type changes from NetworkTypeMonitor clear the
 * samples and restart from a fresh initial value, and the instance lock guards the mutable state.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.TransferListener;
import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.MoreExecutors;
import javax.annotation.concurrent.GuardedBy;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 基于传输样本历史进行带宽估计的{@link BandwidthMeter}。
 * <p>初始估计值按网络类型从初始比特率映射中读取。如果映射中的值未设置，则根据国家代码和网络类型选择初始估计。
 */
@Keep
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    /**
     * Right-shift amounts that select the 3-bit tier fields packed into a country code; the field
     * at shift 0 serves network types 2 and 7, and the fields at shifts 3, 6, 9, 12 and 15 serve
     * types 3, 4, 5, 10 and 9 respectively.
     */
    public static final int LEVEL_BITS_1 = 3;
    public static final int LEVEL_BITS_2 = 6;
    public static final int LEVEL_BITS_3 = 9;
    public static final int LEVEL_BITS_4 = 12;
    public static final int LEVEL_BITS_5 = 15;
    /**
     * Keeps the lowest three bits after a shift, so each extracted tier index lies between 0 and
     * 7.
     */
    public static final int COUNTRY_TIER_MASK = 7;

    /**
     * Builder default for the SlidingPercentile maximum weight; because each sample weighs the
     * square root of its byte count, this caps the summed root-bytes rather than a time span.
     */
    public static final int DEFAULT_SLIDING_WINDOW_MS = 2000;
    /**
     * 未明确指定时的默认初始比特率估计（位每秒）。
     *
     * @see Builder#Builder(Context)
     */
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1000000L;

    /**
     * 524,288 bytes; once the bytes measured since the last network change reach this, each new
     * sample updates the estimate even if less than DEFAULT_MIN_INTERVAL_MS of transfer time has
     * passed.
     */
    public static final int MIN_SAMPLE_BYTES = 512 * 1024;
    /**
     * Transfer time, in milliseconds, that must accumulate since the last network change before
     * the median replaces the initial estimate.
     */
    public static final int DEFAULT_MIN_INTERVAL_MS = 2000;

    /**
     * Candidate initial bitrates in bits per second, five per network-type tier; a tier index read
     * from a country code chooses one entry, so only indexes 0 to 4 are usable.
     */
    public static final ImmutableList<Long> BITRATES_TIER_A =
            ImmutableList.of(4_300_000L, 3_200_000L, 2_400_000L, 1_700_000L, 860_000L);
    public static final ImmutableList<Long> BITRATES_TIER_B =
            ImmutableList.of(1_500_000L, 980_000L, 750_000L, 520_000L, 290_000L);
    public static final ImmutableList<Long> BITRATES_TIER_C =
            ImmutableList.of(2_000_000L, 1_300_000L, 1_000_000L, 860_000L, 610_000L);
    public static final ImmutableList<Long> BITRATES_TIER_D =
            ImmutableList.of(2_500_000L, 1_700_000L, 1_200_000L, 970_000L, 680_000L);
    public static final ImmutableList<Long> BITRATES_TIER_E =
            ImmutableList.of(4_700_000L, 2_800_000L, 2_100_000L, 1_700_000L, 980_000L);
    public static final ImmutableList<Long> BITRATES_TIER_F =
            ImmutableList.of(2_700_000L, 2_000_000L, 1_600_000L, 1_300_000L, 1_000_000L);

    /**
     * Last network type accepted by updateNetworkType; 0 here also lets later changes through even
     * when resetOnNetworkChange is false.
     */
    public int networkType;
    /**
     * Current estimate in bits per second, read by getBitrateEstimate; written by the constructor,
     * onTransferEnd and updateNetworkType.
     */
    public long bitrateEstimate;
    /**
     * Estimate that went out with the last event, used by notifySample to skip events that carry
     * nothing new.
     */
    public long lastBitrateEstimate;

    /**
     * Once set by setNetworkTypeOverride, every incoming network type is swapped for
     * overrideNetworkType before it is compared or stored.
     */
    public boolean isOverridden;
    public int overrideNetworkType;

    @Nullable
    public final Context applicationContext;
    /**
     * Immutable copy of the builder map, so later builder changes cannot reach an already built
     * meter.
     */
    public final ImmutableMap<Integer, Long> initialBitrates;
    public final BandwidthMeter.EventListener.EventDispatcher eventDispatcher;
    /**
     * Holds the recent throughput samples; its 0.5 percentile, the weighted median, becomes the
     * estimate.
     */
    public final SlidingPercentile slidingPercentile;
    public final Clock clock;

    public final boolean resetOnNetworkChange;
    @Nullable
    public final BitrateProvider bitrateProvider;
    /**
     * Stays null until the first network change that needs an initial bitrate; until then country
     * lookups fall back to the default table code.
     */
    public String countryCode;

    /**
     * Number of counted transfers in progress; the sample clock starts when this rises from 0 and
     * stops decreasing at 0 because of the check in onTransferEnd.
     */
    public int activeTransfers;
    /**
     * Start of the current sample, set when the first concurrent transfer starts and moved to the
     * end time each time a sample is recorded.
     */
    public long transferStartMs;
    /**
     * Bytes received since transferStartMs across all counted transfers; cleared after each
     * recorded sample and on network change.
     */
    public long bytesInSample;
    /**
     * Running totals since the last network change, compared against DEFAULT_MIN_INTERVAL_MS and
     * MIN_SAMPLE_BYTES to decide when samples may replace the initial estimate; they are never
     * cleared between samples.
     */
    public long sampleElapsedMs;
    public long sampleBytesTotal;
    /**
     * Lazily created shared meter returned by getSingleton.
     */
    @SuppressLint({"NonFinalStaticField", "StaticFieldLeak"})
    @Nullable
    public static DefaultBandwidthMeter instance;

    /**
     * {@link DefaultBandwidthMeter}的构建器。
     */
    public static final class Builder {

        @Nullable
        public final Context context;
        /**
         * Keys are network types and values are bits per second, or the unset marker that sends
         * the lookup to the country table.
         */
        public final Map<Integer, Long> initialBitrates;
        public int slidingWindowSize;
        public Clock clock;
        public boolean resetOnNetworkChange;
        @Nullable
        public BitrateProvider bitrateProvider;

        /**
         * 使用默认的初始带宽估计创建构建器。
         * <p>网络类型0的默认估计为{@link #DEFAULT_INITIAL_BITRATE_ESTIMATE}，其他网络类型为未设置（-9223372036854775807L），
         * 未设置时按国家代码和网络类型估算。
         */
        public Builder(Context context) {
            // Keeping only the application context lets the meter outlive a short-lived Activity
            // without holding it.
            this.context = (context == null) ? null : context.getApplicationContext();
            slidingWindowSize = DefaultBandwidthMeter.DEFAULT_SLIDING_WINDOW_MS;
            clock = Clock.DEFAULT;
            resetOnNetworkChange = true;
            // Type 0 gets a concrete default, while the other listed types start unset and are
            // filled from the country table at lookup time; types not listed later fall back to
            // type 0's value.
            initialBitrates = new HashMap<>(/* initialCapacity= */ 8);
            initialBitrates.put(0, DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE);
            initialBitrates.put(2, -9223372036854775807L);
            initialBitrates.put(3, -9223372036854775807L);
            initialBitrates.put(4, -9223372036854775807L);
            initialBitrates.put(5, -9223372036854775807L);
            initialBitrates.put(10, -9223372036854775807L);
            initialBitrates.put(9, -9223372036854775807L);
            initialBitrates.put(7, -9223372036854775807L);
        }

        /**
         * 设置用于计时的{@link Clock}。
         *
         * @param clock A {@link Clock}.
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        /**
         * 为指定的网络类型设置一个初始带宽估计。
         *
         * @param networkType 网络类型。
         * @param initialBitrateEstimate 这个网络类型的初始比特率估计，以位每秒为单位。
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder putInitialBitrate(int networkType, long initialBitrateEstimate) {
            initialBitrates.put(networkType, initialBitrateEstimate);
            return this;
        }

        /**
         * 为所有已登记的网络类型设置同一个初始带宽估计值(每秒位数)。
         *
         * @param initialBitrateEstimate 所有网络类型的初始估计(每秒位数)。
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder setAllInitialBitrates(long initialBitrateEstimate) {
            // Only existing keys are overwritten, so the map is not structurally changed during
            // iteration and no ConcurrentModificationException arises; types never registered are
            // unaffected.
            for (int networkType : initialBitrates.keySet()) {
                initialBitrates.put(networkType, initialBitrateEstimate);
            }
            return this;
        }

        /**
         * 根据国家代码为所有已登记的网络类型设置初始带宽估计。
         *
         * @param countryCode 国家代码。
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder setCountry(String countryCode){
            // Upper-casing matters because the country table matches only upper-case two-letter
            // codes.
            String iso3166Alpha2CountryCode = Ascii.toUpperCase(countryCode);
            for (Integer networkType : initialBitrates.keySet()) {
                // Replaces every registered value, including type 0, with a table value; a type
                // with no table case, such as 0, receives DEFAULT_INITIAL_BITRATE_ESTIMATE.
                long bitrate = DefaultBandwidthMeter.getCountryBitrate(iso3166Alpha2CountryCode,networkType);
                initialBitrates.put(networkType, bitrate);
            }
            return this;
        }

        /**
         * 设置{@link BitrateProvider}使用。
         *
         * <p>默认值为<code>null</code>
         *
         * @param bitrateProvider The {@link BitrateProvider}.
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder setBitrateProvider(BitrateProvider bitrateProvider) {
            this.bitrateProvider = bitrateProvider;
            return this;
        }

        /**
         * 设置网络类型更改时是否重置估计。默认值为true。
         *
         * @param resetOnNetworkTypeChange Whether to reset the estimator when the network type
         *     changes.
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder setResetOnNetworkChange(boolean resetOnNetworkTypeChange) {
            this.resetOnNetworkChange = resetOnNetworkTypeChange;
            return this;
        }

        /**
         * 设置{@link SlidingPercentile 滑动窗口百分比}的最大权重，
         * 默认是 {@link #DEFAULT_SLIDING_WINDOW_MS}。
         *
         * @param slidingWindowSize The sliding window's maximum weight.
         * @return 这个生成器.
         */
        @CanIgnoreReturnValue
        public Builder setSlidingWindowSize(int slidingWindowSize){
            this.slidingWindowSize = slidingWindowSize;
            return this;
        }

        /**
         * 返回由Builder构建的DefaultBandwidthMeter.
         *
         * @return DefaultBandwidthMeter.
         */
        public DefaultBandwidthMeter build() {
            // The meter copies the map, so the builder can be changed and reused afterwards.
            return new DefaultBandwidthMeter(
                    context,
                    initialBitrates,
                    slidingWindowSize,
                    clock,
                    resetOnNetworkChange,
                    bitrateProvider);
        }
    }

    // 方法

    public static long getCountryBitrate(String country, int networkType) {
        return DefaultBandwidthMeter.getDefaultBitrate(country, networkType);
    }

    /**
     * Returns a packed code per upper-case country: six 3-bit tier indexes at the LEVEL_BITS
     * shifts, unpacked by getDefaultBitrate. An unknown or lower-case code takes the default
     * branch.
     */
    public static int getCountryBitrateCode(String country) {
        switch (country) {
            case "AD":
                return 73745;
            case "AE":
                return 50849;
            case "AF":
                return 76004;
            case "AG":
                return 76002;
            case "AI":
                return 73745;
            case "AL":
                return 74825;
            case "AM":
                return 75418;
            case "AO":
                return 75555;
            case "AQ":
                return 74900;
            case "AR":
                return 70802;
            case "AS":
                return 75474;
            case "AT":
                return 65536;
            case "AU":
                return 12888;
            case "AW":
                return 75986;
            case "AX":
                return 74896;
            case "AZ":
                return 75476;
            case "BA":
                return 74313;
            case "BB":
                return 73745;
            case "BD":
                return 83146;
            case "BE":
                return 69696;
            case "BF":
                return 76060;
            case "BG":
                return 69632;
            case "BH":
                return 83545;
            case "BI":
                return 76068;
            case "BJ":
                return 75428;
            case "BL":
                return 74897;
            case "BM":
                return 73744;
            case "BN":
                return 73747;
            case "BO":
                return 76049;
            case "BQ":
                return 73745;
            case "BR":
                return 139849;
            case "BS":
                return 74323;
            case "BT":
                return 78987;
            case "BW":
                return 73811;
            case "BY":
                return 75473;
            case "BZ":
                return 74386;
            case "CA":
                return 111696;
            case "CD":
                return 74907;
            case "CF":
                return 75028;
            case "CG":
                return 75491;
            case "CH":
                return 65544;
            case "CI":
                return 76002;
            case "CK":
                return 74386;
            case "CL":
                return 74888;
            case "CM":
                return 75996;
            case "CN":
                return 45634;
            case "CO":
                return 74970;
            case "CR":
                return 76066;
            case "CU":
                return 76052;
            case "CV":
                return 74266;
            case "CW":
                return 73745;
            case "CX":
                return 74896;
            case "CY":
                return 65601;
            case "CZ":
                return 69760;
            case "DE":
                return 42248;
            case "DJ":
                return 75476;
            case "DK":
                return 65664;
            case "DM":
                return 73745;
            case "DO":
                return 76067;
            case "DZ":
                return 76059;
            case "EC":
                return 74393;
            case "EE":
                return 65536;
            case "EG":
                return 75491;
            case "ER":
                return 74900;
            case "ES":
                return 4096;
            case "ET":
                return 84252;
            case "FI":
                return 66048;
            case "FJ":
                return 75411;
            case "FK":
                return 74899;
            case "FM":
                return 74004;
            case "FO":
                return 73872;
            case "FR":
                return 66121;
            case "GA":
                return 73763;
            case "GB":
                return 74953;
            case "GD":
                return 73746;
            case "GE":
                return 74761;
            case "GF":
                return 75475;
            case "GG":
                return 74320;
            case "GH":
                return 74971;
            case "GI":
                return 74256;
            case "GL":
                return 73873;
            case "GM":
                return 75932;
            case "GN":
                return 75043;
            case "GP":
                return 75338;
            case "GQ":
                return 76068;
            case "GR":
                return 69633;
            case "GT":
                return 74378;
            case "GU":
                return 79634;
            case "GW":
                return 74852;
            case "GY":
                return 75339;
            case "HK":
                return 4616;
            case "HR":
                return 65537;
            case "HT":
                return 76068;
            case "HU":
                return 65536;
            case "ID":
                return 141003;
            case "IE":
                return 70217;
            case "IL":
                return 83601;
            case "IM":
                return 74256;
            case "IN":
                return 107721;
            case "IO":
                return 73875;
            case "IQ":
                return 74963;
            case "IR":
                return 116436;
            case "IS":
                return 65536;
            case "IT":
                return 70728;
            case "JE":
                return 74256;
            case "JM":
                return 74466;
            case "JO":
                return 74313;
            case "JP":
                return 83608;
            case "KE":
                return 70227;
            case "KG":
                return 74826;
            case "KH":
                return 75009;
            case "KI":
                return 76052;
            case "KM":
                return 74972;
            case "KN":
                return 73745;
            case "KR":
                return 149648;
            case "KW":
                return 65537;
            case "KY":
                return 73745;
            case "KZ":
                return 78986;
            case "LA":
                return 75345;
            case "LB":
                return 74827;
            case "LC":
                return 74322;
            case "LI":
                return 74896;
            case "LK":
                return 83667;
            case "LR":
                return 76067;
            case "LS":
                return 75484;
            case "LT":
                return 66056;
            case "LU":
                return 103620;
            case "LV":
                return 65536;
            case "LY":
                return 75476;
            case "MA":
                return 74331;
            case "MC":
                return 73873;
            case "MD":
                return 73729;
            case "ME":
                return 78338;
            case "MF":
                return 75409;
            case "MG":
                return 75491;
            case "MH":
                return 75924;
            case "MK":
                return 78337;
            case "ML":
                return 74907;
            case "MM":
                return 83667;
            case "MN":
                return 74882;
            case "MO":
                return 47376;
            case "MP":
                return 74897;
            case "MQ":
                return 75402;
            case "MR":
                return 75996;
            case "MS":
                return 74896;
            case "MT":
                return 65536;
            case "MU":
                return 74763;
            case "MV":
                return 83539;
            case "MW":
                return 74387;
            case "MX":
                return 80162;
            case "MY":
                return 4865;
            case "MZ":
                return 74891;
            case "NA":
                return 74979;
            case "NC":
                return 75994;
            case "NE":
                return 76068;
            case "NF":
                return 74899;
            case "NG":
                return 74403;
            case "NI":
                return 76066;
            case "NL":
                return 132874;
            case "NO":
                return 65728;
            case "NP":
                return 75538;
            case "NR":
                return 76052;
            case "NU":
                return 74900;
            case "NZ":
                return 83008;
            case "OM":
                return 83034;
            case "PA":
                return 75418;
            case "PE":
                return 80145;
            case "PF":
                return 74450;
            case "PG":
                return 75484;
            case "PH":
                return 42634;
            case "PK":
                return 75483;
            case "PL":
                return 148609;
            case "PM":
                return 74896;
            case "PR":
                return 8834;
            case "PS":
                return 75363;
            case "PT":
                return 69632;
            case "PW":
                return 74514;
            case "PY":
                return 74897;
            case "QA":
                return 84257;
            case "RE":
                return 71320;
            case "RO":
                return 78400;
            case "RS":
                return 74241;
            case "RU":
                return 111105;
            case "RW":
                return 73883;
            case "SA":
                return 9291;
            case "SB":
                return 75540;
            case "SC":
                return 74900;
            case "SD":
                return 76060;
            case "SE":
                return 65536;
            case "SG":
                return 38618;
            case "SH":
                return 74900;
            case "SI":
                return 69632;
            case "SJ":
                return 74899;
            case "SK":
                return 74312;
            case "SL":
                return 75476;
            case "SM":
                return 74896;
            case "SN":
                return 74980;
            case "SO":
                return 84178;
            case "SR":
                return 74530;
            case "SS":
                return 75932;
            case "ST":
                return 74834;
            case "SV":
                return 74394;
            case "SX":
                return 73745;
            case "SY":
                return 76060;
            case "SZ":
                return 76004;
            case "TC":
                return 74835;
            case "TD":
                return 76060;
            case "TG":
                return 73827;
            case "TH":
                return 74888;
            case "TJ":
                return 76059;
            case "TL":
                return 76052;
            case "TM":
                return 75924;
            case "TN":
                return 74315;
            case "TO":
                return 75539;
            case "TR":
                return 74313;
            case "TT":
                return 73826;
            case "TV":
                return 75924;
            case "TW":
                return 0;
            case "TZ":
                return 78499;
            case "UA":
                return 111696;
            case "UG":
                return 83611;
            case "US":
                return 45842;
            case "UY":
                return 70730;
            case "UZ":
                return 80081;
            case "VA":
                return 74896;
            case "VC":
                return 73745;
            case "VE":
                return 76068;
            case "VG":
                return 139858;
            case "VI":
                return 74832;
            case "VN":
                return 74816;
            case "VU":
                return 74972;
            case "WF":
                return 75924;
            case "WS":
                return 74891;
            case "XK":
                return 74321;
            case "YE":
                return 76068;
            case "YT":
                return 75994;
            case "ZA":
                return 70306;
            case "ZM":
                return 75556;
            case "ZW":
                return 75540;
            // Used for any code not listed, including the empty string that getDefaultBitrate
            // passes for a null country.
            default:
                return 74898;
        }
    }

    /**
     * 根据国家代码和网络类型获取默认的初始带宽估计。
     * <p>
     * 无法识别的网络类型返回{@link #DEFAULT_INITIAL_BITRATE_ESTIMATE}。
     */
    public static long getDefaultBitrate(@Nullable String country, int networkType) {
        // Each case shifts the country code to its field, masks it to three bits and uses the
        // result as an index into its tier list; for example, a code of 0 selects the first entry
        // everywhere, so type 2 yields 4,300,000.
        switch (networkType) {
            case 2:
            case 7:
                return BITRATES_TIER_A.get(getCountryBitrateCode(country == null ? "" : country) & COUNTRY_TIER_MASK );
            case 3:
                // Worked example: a code of 8 gives (8 >> 3) & 7 = 1, so type 3 returns
                // BITRATES_TIER_B entry 1, 980,000.
                return BITRATES_TIER_B.get(
                        (getCountryBitrateCode(country == null ? "" : country) >> LEVEL_BITS_1 )& COUNTRY_TIER_MASK);
            case 4:
                return BITRATES_TIER_C.get(
                        (getCountryBitrateCode(country == null ? "" : country) >> LEVEL_BITS_2 )& COUNTRY_TIER_MASK);
            case 5:
                return BITRATES_TIER_D.get(
                        (getCountryBitrateCode(country == null ? "" : country) >> LEVEL_BITS_3 )& COUNTRY_TIER_MASK);
            // Type 9 reads the field at shift 15 with tier F, while type 10 below reads shift 12
            // with tier E.
            case 9:
                return BITRATES_TIER_F.get(
                        (getCountryBitrateCode(country == null ? "" : country) >> LEVEL_BITS_5 )& COUNTRY_TIER_MASK);
            case 10:
                return BITRATES_TIER_E.get(
                        (getCountryBitrateCode(country == null ? "" : country) >> LEVEL_BITS_4 )& COUNTRY_TIER_MASK);
            // Covers types 0, 1, 8 and any other type without a tier.
            default:
                return DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
    }

    /**
     * Gets the singleton instance.
     *
     * @param context A {@link Context}.
     * @return The singleton instance.
     */
    public static synchronized DefaultBandwidthMeter getSingleton(Context context) {
        // The first caller's context builds the meter; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new DefaultBandwidthMeter.Builder(context).build();
        }
        return instance;
    }

    public static boolean shouldCount(
            androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork) {
        // 只统计网络传输，且不统计带有标志位8的数据规格
        return isNetwork && !dataSpec.isFlagSet(androidx.media3.datasource.DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED);
    }

    public DefaultBandwidthMeter(
            @Nullable Context context,
            Map<Integer, Long> initialBitrates,
            int slidingWindowMaxWeight,
            Clock clock,
            boolean resetOnNetworkTypeChange,
            @Nullable BitrateProvider bitrateProvider) {
        // May be null, in which case country detection in updateNetworkType receives a null
        // context.
        this.applicationContext = context == null ? null : context.getApplicationContext();
        this.initialBitrates = ImmutableMap.copyOf(initialBitrates);
        this.eventDispatcher = new BandwidthMeter.EventListener.EventDispatcher();
        this.slidingPercentile = new SlidingPercentile(slidingWindowMaxWeight);
        this.clock = clock;
        this.resetOnNetworkChange = resetOnNetworkTypeChange;
        this.bitrateProvider = bitrateProvider;
        // With a context, the starting type and estimate come from NetworkTypeMonitor, and because
        // countryCode is still null, any table lookup here uses the default country code.
        if (context != null) {
            NetworkTypeMonitor networkTypeMonitor = NetworkTypeMonitor.getInstance(context);
            networkType = networkTypeMonitor.getCurrentType();
            bitrateEstimate = getBitrateForIndex(networkType);
            // A direct executor runs updateNetworkType on whatever thread the monitor notifies
            // from; the method is synchronized for that reason.
            networkTypeMonitor.addListener(this::updateNetworkType, MoreExecutors.directExecutor());
        } else {
            // Without a context there is no monitor, so the type stays 0 and only transfer samples
            // ever change the estimate.
            networkType = 0;
            bitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
    }

    @Override
    public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
        // Both arguments must be non-null, otherwise a NullPointerException is thrown before
        // registration.
        Objects.requireNonNull(eventHandler);
        Objects.requireNonNull(eventListener);
        eventDispatcher.addListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener eventListener) {
        eventDispatcher.removeListener(eventListener);
    }

    @Override
    public TransferListener getTransferListener() {
        // The meter itself is the transfer listener, so the player's data sources feed samples
        // directly into it.
        return this;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    // TransferListener 回调。

    @Override
    public void onTransferInitializing(
            androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork) {
        // 不处理数据
    }

    /**
     * Transfers that shouldCount rejects are ignored here, and the same check in
     * onBytesTransferred and onTransferEnd keeps the three callbacks consistent.
     */
    @Override
    public synchronized void onTransferStart(
            androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork) {
        if (!shouldCount(dataSpec, isNetwork)) {
            return;
        }
        // Only the first of overlapping transfers starts the clock, so concurrent transfers share
        // one sample covering their combined bytes.
        if (activeTransfers == 0) {
            transferStartMs = clock.elapsedRealtime();
        }
        activeTransfers++;
    }

    @Override
    public synchronized void onBytesTransferred(
            androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork,int bytesTransferred) {
        if (!shouldCount(dataSpec, isNetwork)) {
            return;
        }
        bytesInSample += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(
            androidx.media3.datasource.DataSource source, androidx.media3.datasource.DataSpec dataSpec, boolean isNetwork) {
        if (!shouldCount(dataSpec, isNetwork)) {
            return;
        }
        // An end without a matching counted start throws IllegalStateException rather than letting
        // the counter go negative.
        Preconditions.checkState(activeTransfers > 0);
        long nowMs = clock.elapsedRealtime();
        // Time since the sample start, which after an earlier sample is that sample's end rather
        // than this transfer's start.
        int sampleElapsedTimeMs = (int) (nowMs - transferStartMs);
        // These totals grow even when this sample is skipped because no time elapsed, so they
        // still count toward the update thresholds.
        sampleElapsedMs += sampleElapsedTimeMs;
        sampleBytesTotal += bytesInSample;
        // With zero elapsed time, bytesInSample and transferStartMs are kept, so the bytes join
        // the next sample instead of being divided by zero.
        if (sampleElapsedTimeMs > 0) {
            // Bytes times 8000 over milliseconds gives bits per second; for example 250,000 bytes
            // over 1,000 ms gives 2,000,000 bps.
            float bitsPerSecond = bytesInSample * 8000.0f / sampleElapsedTimeMs;
            // Weighting by the square root of the byte count lets large transfers count more
            // without swamping the window; 250,000 bytes weighs 500.
            slidingPercentile.addSample((int) Math.sqrt(bytesInSample), bitsPerSecond);
            // Until either threshold is reached after a network change, the initial estimate is
            // kept while samples accumulate; after that, every sample recomputes the weighted
            // median.
            if (sampleElapsedMs >= DEFAULT_MIN_INTERVAL_MS
                    || sampleBytesTotal >= MIN_SAMPLE_BYTES) {
                bitrateEstimate = (long) slidingPercentile.getPercentile(0.5f);
            }
            // Reports this sample's own duration and bytes along with the possibly unchanged
            // estimate.
            Integer totalElapsedTime = sampleElapsedTimeMs;
            Long bytesTransferred = bytesInSample;
            Long bitrateEstimateLong =this.bitrateEstimate;
            notifySample(totalElapsedTime, bytesTransferred, bitrateEstimateLong);
            // Restarting the clock at the end time lets still-running transfers begin a new sample
            // with a zero byte count.
            transferStartMs = nowMs;
            bytesInSample = 0;
        }
        activeTransfers--;
    }

    // 任务

    public final long getBitrateForIndex(int networkType) {
        // Resolution order is the BitrateProvider unless it returns the unset marker, then the
        // builder map, then the country table, then DEFAULT_INITIAL_BITRATE_ESTIMATE.
        if (bitrateProvider != null) {
            long bitrate = bitrateProvider.getBitrate(networkType);
            if (bitrate != -9223372036854775807L) {
                return bitrate;
            }
        }

        // Unboxing here means a null map value would fail, so null is handled before the final
        // return.
        Long initialBitrate = initialBitrates.get(networkType);
        if (initialBitrate == null) {
            // A type missing from the map borrows type 0's value, which the builder defaults to
            // 1,000,000.
            initialBitrate = initialBitrates.get(0);
        } else if (initialBitrate == -9223372036854775807L) {
            // The unset marker defers to the country table, using countryCode, which is null
            // before the first network change and then takes the default code.
            initialBitrate = getDefaultBitrate(countryCode, networkType);
        }
        // Reached only when a type is missing and type 0 is absent too.
        if (initialBitrate == null) {
            initialBitrate = DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
        return initialBitrate;
    }

    /**
     * Callers hold the instance lock, since lastBitrateEstimate is read and written here. An event
     * is skipped only when no time elapsed, no bytes arrived and the estimate is unchanged.
     */
    @GuardedBy("this")
    public final void notifySample(int elapsedMs, long bytes, long bitrate) {
        // Suppress sending an event if there is no new information to report.
        if (elapsedMs == 0 && bytes == 0 && bitrate == lastBitrateEstimate) {
            return;
        }
        // Remembered before dispatch so the next call compares against what listeners last
        // received.
        lastBitrateEstimate = bitrate;
        eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrate);
    }

    /**
     * Handles a network change by resetting the estimator to the new type's initial bitrate and
     * discarding all samples, since throughput measured on another network no longer applies.
     */
    public final synchronized void updateNetworkType(int networkType) {
        // With resetOnNetworkChange false, only the first change away from type 0 is applied and
        // later changes are ignored.
        if (this.networkType == 0 || resetOnNetworkChange) {
            // The override wins over the monitor's value, so the monitor cannot move the meter off
            // the forced type.
            if (isOverridden) {
                networkType = overrideNetworkType;
            }
            // A null countryCode forces a full pass even for an unchanged type, so the first call
            // always looks up the country and recomputes the estimate.
            if (this.networkType == networkType && countryCode != null) {
                return;
            }
            this.networkType = networkType;
            // For types 0, 1 and 8 the type is still recorded, which changes how later calls
            // compare types, but the estimate and window are left as they are.
            if (networkType == 1
                    || networkType == 0
                    || networkType == 8) {
                // 这些网络类型不更新估计
                return;
            }
            // Looked up once and then cached for all later network changes.
            if (countryCode == null) {
                countryCode = Util.getCountryCode(applicationContext);
            }
            bitrateEstimate = getBitrateForIndex(networkType);
            long nowMs = clock.elapsedRealtime();
            // Reports the partial time of any transfers in progress, or 0 if none are active, so
            // listeners see the bytes dropped with the reset.
            int sampleElapsedTimeMs = activeTransfers > 0 ? (int) (nowMs - transferStartMs) : 0;
            notifySample(sampleElapsedTimeMs, bytesInSample, bitrateEstimate);
            // Restarting the clock and clearing the counters means running transfers measure only
            // traffic after the switch, and the thresholds must be reached again before the median
            // is used.
            transferStartMs = nowMs;
            bytesInSample = 0;
            sampleBytesTotal = 0;
            sampleElapsedMs = 0;
            slidingPercentile.reset();
        }
    }

    /**
     * 强制使用指定的网络类型，此后网络类型变化时都按该类型处理。
     */
    public synchronized void setNetworkTypeOverride(int networkType) {
        // The override is stored before the update runs so updateNetworkType picks it up; it stays
        // in force for every later change and cannot be cleared.
        this.overrideNetworkType = networkType;
        isOverridden = true;
        updateNetworkType(networkType);
    }


    /**
     * 提供与{@link Builder}中默认值不同的初始比特率估计。
     */
    public interface BitrateProvider {

        /**
         * 返回给定网络类型的初始比特率估计；返回-9223372036854775807L时使用默认值。
         *
         * @param networkType 网络类型。
         * @return The initial bit rate estimate in bits per second, or -9223372036854775807L
         *     if the default value should be used.
         */
        long getBitrate(int networkType);
    }
}
