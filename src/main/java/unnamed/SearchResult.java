package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The hits of a transcript search in text order, the one the user is on and
 * the one before the last step (-1: none).
 */
public final class SearchResult {
    public final List<SearchMatch> matches;
    public int currentIndex;
    public int previousIndex;

    public SearchResult(List<SearchMatch> matches, int currentIndex, int previousIndex) {
        this.matches = matches;
        this.currentIndex = currentIndex;
        this.previousIndex = previousIndex;
    }

    /** Kotlin's default-arguments form: bit 2 starts on the first hit, bit 4 with no previous one. */
    public SearchResult(List<SearchMatch> matches, int currentIndex, int previousIndex, int mask, DefaultConstructorMarker marker) {
        this(matches, (mask & 2) != 0 ? 0 : currentIndex, (mask & 4) != 0 ? -1 : previousIndex);
    }
}
