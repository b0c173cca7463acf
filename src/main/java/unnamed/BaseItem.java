package unnamed;

/**
 * Common base of the plain result holders (upload listings, device and resource infos, items
 * that a request returns); the request side's base is BaseInfo.
 */
public class BaseItem {
}
