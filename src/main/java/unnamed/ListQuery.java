package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the recordings list asks for: the folder ("noLimit" for all, "collected", or a tag id),
 * the source types, the page token ("0" is the first page), the page timestamp and the page size.
 */
public final class ListQuery {
    public static final String FIRST_PAGE = "0";
    public static final int DEFAULT_PAGE_SIZE = 20;

    public final String keyword;
    public final List<String> types;
    public final String pageToken;
    public final long timestamp;
    public final int pageSize;

    public ListQuery(String keyword, List<String> types, String pageToken, long timestamp, int pageSize) {
        this.keyword = keyword;
        this.types = types;
        this.pageToken = pageToken;
        this.timestamp = timestamp;
        this.pageSize = pageSize;
    }

    /** Kotlin's default-arguments form: bits 4, 8, 16 take the first page, 0 and the default size. */
    public ListQuery(String keyword, List<String> types, String pageToken, long timestamp, int pageSize, int mask,
            DefaultConstructorMarker marker) {
        this(keyword, types, (mask & 4) != 0 ? FIRST_PAGE : pageToken, (mask & 8) != 0 ? 0L : timestamp,
                (mask & 16) != 0 ? DEFAULT_PAGE_SIZE : pageSize);
    }

    /** Kotlin's copy with defaults: each set mask bit keeps the query's own value. */
    public static ListQuery copy$default(ListQuery query, String keyword, List types, String pageToken, long timestamp,
            int pageSize, int mask, Object marker) {
        return new ListQuery((mask & 1) != 0 ? query.keyword : keyword, (mask & 2) != 0 ? query.types : types,
                (mask & 4) != 0 ? query.pageToken : pageToken, (mask & 8) != 0 ? query.timestamp : timestamp,
                (mask & 16) != 0 ? query.pageSize : pageSize);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListQuery)) {
            return false;
        }
        ListQuery query = (ListQuery) other;
        return Objects.equals(this.keyword, query.keyword) && Objects.equals(this.types, query.types)
                && Objects.equals(this.pageToken, query.pageToken) && this.timestamp == query.timestamp
                && this.pageSize == query.pageSize;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.keyword, this.types, this.pageToken, this.timestamp, this.pageSize);
    }

    @Override
    public String toString() {
        return "ListQuery(keyword=" + this.keyword + ", types=" + this.types + ", pageToken=" + this.pageToken
                + ", timestamp=" + this.timestamp + ", pageSize=" + this.pageSize + ')';
    }
}
