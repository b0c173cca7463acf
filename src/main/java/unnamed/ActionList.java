package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The rows of a detail menu as the title bar collects them, in order. */
public final class ActionList {
    private final List<ActionItem> rows = new ArrayList<>();

    public void add(ActionItem row) {
        rows.add(row);
    }

    public void addAll(Collection<? extends ActionItem> more) {
        rows.addAll(more);
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public List<ActionItem> toList() {
        return new ArrayList<>(rows);
    }
}
