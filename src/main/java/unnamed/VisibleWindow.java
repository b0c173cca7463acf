package unnamed;

import java.util.Set;

/**
 * What the transcript shows as the current place: the word at the position (highlight), its
 * paragraph (focus) and the ids of that paragraph's words spoken so far (scroll).
 */
public final class VisibleWindow {
    public final String highlight;
    public final String focus;
    public final Set<String> scroll;

    public VisibleWindow(String highlight, String focus, Set<String> scroll) {
        this.highlight = highlight;
        this.focus = focus;
        this.scroll = scroll;
    }
}
