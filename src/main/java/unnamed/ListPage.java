package unnamed;

import java.util.List;

/** One page of the recordings list: the items, the token of the next page and whether it exists. */
public final class ListPage {
    public final List<MinutesItem> items;
    public final String nextPageToken;
    public final long nextTimestamp;
    public final boolean hasMore;

    public ListPage(List<MinutesItem> items, String nextPageToken, long nextTimestamp, boolean hasMore) {
        this.items = items;
        this.nextPageToken = nextPageToken;
        this.nextTimestamp = nextTimestamp;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "ListPage(items=" + this.items + ", nextPageToken=" + this.nextPageToken + ", nextTimestamp="
                + this.nextTimestamp + ", hasMore=" + this.hasMore + ')';
    }
}
