package unnamed;

import java.util.List;

/** One page of the recordings list: the items, the token of the next page and whether it exists. */
public final class ListPage {
    public final List<MinutesItem> items;
    public final String nextPageToken;
    public final long nextTimestamp;
    public final boolean hasMore;
    /** The server's flags on the own list's reply (MinutesListRepository): open the guide, show the record bubble. */
    public final boolean needJumpToGuidePage;
    public final boolean needShowRecordBubble;

    public ListPage(List<MinutesItem> items, String nextPageToken, long nextTimestamp, boolean hasMore) {
        this(items, nextPageToken, nextTimestamp, hasMore, false, false);
    }

    public ListPage(List<MinutesItem> items, String nextPageToken, long nextTimestamp, boolean hasMore,
            boolean needJumpToGuidePage, boolean needShowRecordBubble) {
        this.items = items;
        this.nextPageToken = nextPageToken;
        this.nextTimestamp = nextTimestamp;
        this.hasMore = hasMore;
        this.needJumpToGuidePage = needJumpToGuidePage;
        this.needShowRecordBubble = needShowRecordBubble;
    }

    /** Kotlin's default-arguments form: bit 4 takes timestamp 0, bits 16 and 32 leave the flags off. */
    public ListPage(List<MinutesItem> items, String nextPageToken, long nextTimestamp, boolean hasMore,
            boolean needJumpToGuidePage, boolean needShowRecordBubble, int mask, Object marker) {
        this(items, nextPageToken, (mask & 4) != 0 ? 0L : nextTimestamp, hasMore,
                (mask & 16) == 0 && needJumpToGuidePage, (mask & 32) == 0 && needShowRecordBubble);
    }

    @Override
    public String toString() {
        return "ListPage(items=" + this.items + ", nextPageToken=" + this.nextPageToken + ", nextTimestamp="
                + this.nextTimestamp + ", hasMore=" + this.hasMore + ')';
    }
}
