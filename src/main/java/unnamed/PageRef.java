package unnamed;

/** Part notes-home: a StoredPage's reference to its parent page (getParent/setParent). No member of it is called yet. */
public class PageRef<T> {
}
