package unnamed;

import java.util.List;

/**
 * What a cached list page is keyed by: the list (folder), the search keyword, the sort order and
 * the node ids (source types) it is filtered to. None of them may be null.
 */
public final class MinutesListRequest {
    public final String listType;
    public final String keyword;
    public final int sortOrder;
    public final List<String> nodeIds;

    public MinutesListRequest(String listType, String keyword, int sortOrder, List<String> nodeIds) {
        this.listType = listType;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
        this.nodeIds = nodeIds;
    }
}
