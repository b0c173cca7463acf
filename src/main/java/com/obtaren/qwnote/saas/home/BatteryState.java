/*
 * Models a device's battery status as a closed set of states: the shared Unknown, Disconnected and
 * Connecting instances, and Connected, a value holding a percentage and a charging flag. Connected
 * compares, hashes and prints by both fields, so two instances with equal values are
 * interchangeable. The singletons do not override equals, so they compare by identity. The two
 * level constants are plain ints kept beside the states.
 */
package com.obtaren.qwnote.saas.home;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.StringBuilders;

/**
 * 设备电量状态。
 * <p>
 * 连接时携带电量百分比与充电中标记。
 */
public abstract class BatteryState {

    @NotNull
    public static final Companion Companion = new Companion();

    public BatteryState() {
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * 暂无电量信息。
     */
    public static final class Unknown extends BatteryState {
        /**
         * Shared instance; because equals is not overridden, a check against Unknown only matches
         * this exact object.
         */
        public static final Unknown INSTANCE = new Unknown();

        public Unknown() {
        }
    }

    /**
     * 设备已连接。
     *
     * @param batteryPercent 电量百分比
     * @param charging 是否充电中
     */
    public static final class Connected extends BatteryState {
        public final int batteryPercent;
        public final boolean charging;

        public Connected(int batteryPercent, boolean charging) {
            this.batteryPercent = batteryPercent;
            this.charging = charging;
        }

        /**
         * Builds a new Connected where each set mask bit keeps the existing field: bit 1 keeps
         * batteryPercent and bit 2 keeps charging. For example, state (50, false) with arguments
         * (80, true) and mask 2 gives (80, false).
         */
        public static Connected copy$default(Connected state, int batteryPercent, boolean charging, int mask,
                                             Object unused) {
            int newBatteryPercent = (mask & 1) != 0 ? state.batteryPercent : batteryPercent;
            boolean newCharging = (mask & 2) != 0 ? state.charging : charging;
            return new Connected(newBatteryPercent, newCharging);
        }

        public final int component1() {
            return batteryPercent;
        }

        public final boolean component2() {
            return charging;
        }

        @NotNull
        public final Connected copy(int batteryPercent, boolean charging) {
            return new Connected(batteryPercent, charging);
        }

        public int getBatteryPercent() {
            return batteryPercent;
        }

        public boolean getCharging() {
            return charging;
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("Connected(batteryPercent=").append(batteryPercent)
                    .append(", charging="), charging, ')');
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Connected)) {
                return false;
            }
            Connected other = (Connected) o;
            if (batteryPercent != other.batteryPercent) {
                return false;
            }
            return charging == other.charging;
        }

        @Override
        public int hashCode() {
            // Mixes the percent with the flag, so Connected(80, true) hashes to 80 * 31 + 1 =
            // 2481; this matches equals, which compares the same two fields.
            return Integer.hashCode(batteryPercent) * 31 + (charging ? 1 : 0);
        }
    }

    /**
     * 设备未连接。
     */
    public static final class Disconnected extends BatteryState {
        public static final Disconnected INSTANCE = new Disconnected();

        public Disconnected() {
        }
    }

    /** The recorder is connecting (the title bar's indicator spins). */
    public static final class Connecting extends BatteryState {
        public static final Connecting INSTANCE = new Connecting();

        public Connecting() {
        }
    }

    /** 电量阈值（百分比）。 */
    public static final int LOW_LEVEL = 10;

    /** 电量阈值（百分比）。 */
    public static final int MID_LEVEL = 20;
}
