package unnamed;

/** A StoredPage's reference to its parent page (getParent/setParent). No member of it is called yet. */
public class PageRef<T> {
}
