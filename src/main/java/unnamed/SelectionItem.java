package unnamed;

/**
 * One item of a selection list (SelectionListener).
 */
public class SelectionItem {
}
