/*
 * Represents sync progress as Idle, Syncing with a percent, or Done. Idle and Done are shared
 * singletons compared by identity, while Syncing compares, hashes and prints by its percent.
 */
package com.obtaren.qwnote.saas.home;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.StringBuilders;

/** 同步状态 */
public abstract class SyncState {
    public SyncState() {}

    /** 空闲 */
    public static final class Idle extends SyncState {
        public static final Idle INSTANCE = new Idle();
        public Idle() {}
    }

    /** 同步中 */
    public static final class Syncing extends SyncState {
        /**
         * Stored as given; nothing here limits it to 0 through 100.
         */
        public final int percent;

        public Syncing(int percent) {
            this.percent = percent;
        }

        public static Syncing copy$default(Syncing state, int percent, int mask, Object unused) {
            // Mask bit 1 keeps the existing percent: copying Syncing(30) with 70 and mask 1 gives
            // Syncing(30), and with mask 0 it gives Syncing(70).
            int newPercent = (mask & 1) != 0 ? state.percent : percent;
            return new Syncing(newPercent);
        }

        public final int component1() {
            return percent;
        }

        @NotNull
        public final Syncing copy(int percent) {
            return new Syncing(percent);
        }

        public int getPercent() {
            return percent;
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("Syncing(percent="), percent, ')');
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Syncing)) {
                return false;
            }
            Syncing other = (Syncing) o;
            return percent == other.percent;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so Syncing(42) hashes to 42, which fits
            // equals comparing only percent.
            return Integer.hashCode(percent);
        }
    }

    /** 完成 */
    public static final class Done extends SyncState {
        public static final Done INSTANCE = new Done();
        public Done() {}
    }
}
