/*
 * Describes the home page's screen state. Loading, Empty and Error are singletons with no data;
 * Content holds the loaded memo list and a flag saying whether more exist. Content compares and
 * hashes by the list and the flag, so two states with equal lists are equal even when the list
 * objects differ.
 */
package com.obtaren.qwnote.saas.home;

import java.util.List;

import unnamed.AudioMemo;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.StringBuilders;

/** 首页页面级状态 */
public abstract class PageState {
    public PageState() {}

    public static final class Loading extends PageState {
        public static final Loading INSTANCE = new Loading();
        public Loading() {}
    }
    public static final class Empty extends PageState {
        public static final Empty INSTANCE = new Empty();
        public Empty() {}
    }
    public static final class Error extends PageState {
        public static final Error INSTANCE = new Error();
        public Error() {}
    }
    public static final class Content extends PageState {
        @NotNull
        public final List<AudioMemo> items;
        public final boolean hasMore;

        public Content(@NotNull List<AudioMemo> items, boolean hasMore) {
            // Throws when items is null, so every Content holds a list; an empty list is accepted.
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
            this.hasMore = hasMore;
        }

        public static Content copy$default(Content content, List<AudioMemo> items, boolean hasMore, int mask,
                                           Object unused) {
            // Set mask bits keep the current values: bit 1 keeps items and bit 2 keeps hasMore.
            // The result goes through copy, so a null items with bit 1 clear throws.
            return content.copy((mask & 1) != 0 ? content.items : items, (mask & 2) != 0 ? content.hasMore : hasMore);
        }

        @NotNull
        public final List<AudioMemo> component1() {
            return items;
        }

        public final boolean component2() {
            return hasMore;
        }

        @NotNull
        public final Content copy(@NotNull List<AudioMemo> items, boolean hasMore) {
            Intrinsics.checkNotNullParameter(items, "items");
            return new Content(items, hasMore);
        }

        public boolean getHasMoreFlag() {
            return hasMore;
        }

        @NotNull
        public List<AudioMemo> getItemList() {
            return items;
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("Content(items=").append(items).append(", hasMore="),
                    hasMore, ')');
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Content)) {
                return false;
            }
            Content other = (Content) o;
            // areEqual compares the two lists with equals, element by element and in order.
            if (!Intrinsics.areEqual(items, other.items)) {
                return false;
            }
            return hasMore == other.hasMore;
        }

        @Override
        public int hashCode() {
            // An empty list, whose hash is 1, with hasMore true gives 1 * 31 + 1 = 32.
            return items.hashCode() * 31 + (hasMore ? 1 : 0);
        }
    }
}
