package unnamed;

/** Finds the user's minutes by keyword, a page at a time. */
public interface SearchService {
    void search(SearchQuery query, ResultCallback20<SearchPage> callback);
}
