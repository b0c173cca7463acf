package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A minutes search: the keyword, the page cursor (null for the first page) and the page size. */
public final class SearchQuery {
    public static final int DEFAULT_PAGE_SIZE = 20;

    public final String keyword;
    public final String cursor;
    public final int pageSize;

    public SearchQuery(String keyword, String cursor, int pageSize) {
        this.keyword = keyword;
        this.cursor = cursor;
        this.pageSize = pageSize;
    }

    /** Kotlin's default-arguments form: bits 2 and 4 take the first page and the default size. */
    public SearchQuery(String keyword, String cursor, int pageSize, int mask, DefaultConstructorMarker marker) {
        this(keyword, (mask & 2) != 0 ? null : cursor, (mask & 4) != 0 ? DEFAULT_PAGE_SIZE : pageSize);
    }

    /** Kotlin's copy with defaults: each set mask bit keeps the query's own value. */
    public static SearchQuery copy$default(SearchQuery query, String keyword, String cursor, int pageSize, int mask, Object marker) {
        return new SearchQuery((mask & 1) != 0 ? query.keyword : keyword, (mask & 2) != 0 ? query.cursor : cursor,
                (mask & 4) != 0 ? query.pageSize : pageSize);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchQuery)) {
            return false;
        }
        SearchQuery query = (SearchQuery) other;
        return this.pageSize == query.pageSize && Objects.equals(this.keyword, query.keyword) && Objects.equals(this.cursor, query.cursor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.keyword, this.cursor, this.pageSize);
    }

    @Override
    public String toString() {
        return "SearchQuery(keyword=" + this.keyword + ", cursor=" + this.cursor + ", pageSize=" + this.pageSize + ')';
    }
}
