package unnamed;

/**
 * The cache information that an upload SDK response (ResponseWrapper) carries beside its status
 * code and its HTTP response. No caller reads a member of it yet.
 */
public class CacheInfo {
}
