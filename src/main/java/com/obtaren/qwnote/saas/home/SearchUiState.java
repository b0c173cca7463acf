/*
 * Models search result UI states as a small hierarchy. Results carries the matched items, the
 * keyword that produced them and a hasMore flag. Empty, Loading, Error and Idle carry no data and
 * are used through their shared static instances. Only Results defines value equality; the others
 * compare by identity. A check against a separately constructed Empty, Loading or Error therefore
 * fails even though the type matches.
 */
package com.obtaren.qwnote.saas.home;

import java.util.List;

import unnamed.HashUtils;
import unnamed.MinutesItem;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SearchUiState {
    public SearchUiState() {
    }

    public SearchUiState(DefaultConstructorMarker marker) {
    }

    public static final class Results extends SearchUiState {
        public final List<MinutesItem> items;
        public final String keyword;
        public final boolean hasMore;

        /**
         * Throws on a null items list or keyword. The list reference is stored as given, not
         * copied, so later changes to that list show through this state.
         */
        public Results(List<MinutesItem> items, String keyword, boolean hasMore) {
            super(null);
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            this.items = items;
            this.keyword = keyword;
            this.hasMore = hasMore;
        }

        /**
         * Each set bit in mask keeps the current field instead of the argument: 1 keeps items, 2
         * keeps keyword, 4 keeps hasMore. For example, mask 6 with a new list yields copy(newList,
         * results.keyword, results.hasMore). The last parameter is ignored.
         */
        public static Results copyDefaults(Results results, List list, String keyword, boolean hasMore, int mask, Object unused) {
            if ((mask & 1) != 0) {
                list = results.items;
            }
            if ((mask & 2) != 0) {
                keyword = results.keyword;
            }
            if ((mask & 4) != 0) {
                hasMore = results.hasMore;
            }
            return results.copy(list, keyword, hasMore);
        }

        public final List<MinutesItem> getItems() {
            return items;
        }

        public final String getKeyword() {
            return keyword;
        }

        public final boolean isHasMore() {
            return hasMore;
        }

        public final Results copy(List<MinutesItem> items, String keyword, boolean hasMore) {
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            return new Results(items, keyword, hasMore);
        }

        public final boolean getHasMore() {
            return hasMore;
        }

        public final List<MinutesItem> getItemsSnapshot() {
            return items;
        }

        public final String getKeywordText() {
            return keyword;
        }

        @Override
        public int hashCode() {
            // Uses the same three fields that equals compares, so the two methods must change
            // together. A true hasMore adds 1 to the combined value.
            return HashUtils.combine(keyword, items.hashCode() * 31, 31) + (hasMore ? 1 : 0);
        }

        @Override
        public String toString() {
            // StringBuilders.finish receives the builder, the hasMore flag and the closing ')' to
            // complete the text.
            StringBuilder sb = new StringBuilder("Content(items=");
            sb.append(items);
            sb.append(", keyword=");
            sb.append(keyword);
            sb.append(", hasMore=");
            return StringBuilders.finish(sb, hasMore, ')');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Results)) {
                return false;
            }
            Results results = (Results) other;
            // Lists compare with List.equals, so the same items in a different order make two
            // Results unequal.
            if (!Intrinsics.areEqual(items, results.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(keyword, results.keyword)) {
                return false;
            }
            return hasMore == results.hasMore;
        }

    }

    public static final class Empty extends SearchUiState {
        public static final Empty Empty = new Empty(null);

        public Empty() {
            super(null);
        }

        public Empty(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    public static final class Loading extends SearchUiState {
        public static final Loading Loading = new Loading(null);

        public Loading() {
            super(null);
        }

        public Loading(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    public static final class Error extends SearchUiState {
        public static final Error Error = new Error(null);

        public Error() {
            super(null);
        }

        public Error(DefaultConstructorMarker marker) {
            super(marker);
        }
    }

    /** Nothing searched yet (the state searchIfIdle looks for). */
    public static final class Idle extends SearchUiState {
        /**
         * The constructor is private, so this is the only Idle instance and identity checks
         * against it hold.
         */
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }
}
