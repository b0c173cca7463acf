/*
 * Result of loading a minutes list. Loading, Empty and Failure are shared singletons that carry no
 * data. Content holds the loaded items and whether more can be fetched, and it compares, hashes
 * and prints by those two fields.
 */
package com.obtaren.qwnote.saas.home;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MinutesItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StringBuilders;

public abstract class LoadState {

    public static final class Loading extends LoadState {
        @NotNull
        public static final Loading INSTANCE = new Loading(null);

        public Loading() {
            super(null);
        }

        public Loading(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    public static final class Empty extends LoadState {
        @NotNull
        public static final Empty INSTANCE = new Empty(null);

        public Empty() {
            super(null);
        }

        public Empty(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    public static final class Failure extends LoadState {
        @NotNull
        public static final Failure INSTANCE = new Failure(null);

        public Failure() {
            super(null);
        }

        public Failure(DefaultConstructorMarker defaultConstructorMarker) {
            super(defaultConstructorMarker);
        }
    }

    public LoadState() {
    }

    public LoadState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Content extends LoadState {

        @NotNull
        public final List<MinutesItem> items;
        /**
         * True when the loaded page is not the last one; getHasMore and hasMoreItems both return
         * it.
         */
        public final boolean hasMore;

        public Content(@NotNull List<MinutesItem> items, boolean hasMore) {
            super(null);
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
            this.hasMore = hasMore;
        }

        /**
         * A set mask bit keeps the existing field: bit 1 keeps items and bit 2 keeps hasMore. For
         * example, mask 1 with hasMore false gives the same items with hasMore false.
         */
        public static Content copyDefault(Content content, List items, boolean hasMore, int mask, Object marker) {
            return content.copy((mask & 1) != 0 ? content.items : items, (mask & 2) != 0 ? content.hasMore : hasMore);
        }

        @NotNull
        public final List<MinutesItem> component1() {
            return this.items;
        }

        public final boolean getHasMore() {
            return this.hasMore;
        }

        @NotNull
        public final Content copy(@NotNull List<MinutesItem> items, boolean hasMore) {
            Intrinsics.checkNotNullParameter(items, "items");
            return new Content(items, hasMore);
        }

        public final boolean hasMoreItems() {
            return this.hasMore;
        }

        @NotNull
        public final List<MinutesItem> getItemList() {
            return this.items;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Content(items=");
            sb.append(this.items);
            sb.append(", hasMore=");
            return StringBuilders.finish(sb, this.hasMore, ')');
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Content)) {
                return false;
            }
            Content content = (Content) other;
            return Intrinsics.areEqual(this.items, content.items) && this.hasMore == content.hasMore;
        }

        @Override
        public int hashCode() {
            // Hash combines the items hash times 31 with 1 or 0 for hasMore, so it uses the same
            // two fields that equals compares.
            return (this.items.hashCode() * 31) + (this.hasMore ? 1 : 0);
        }
    }
}
