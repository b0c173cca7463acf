package unnamed;

/**
 * One notice item that an ItemHandler is handed.
 */
public class NoticeItem {
}
