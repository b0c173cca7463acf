package unnamed;

/**
 * The config service that AladdinClient and GaeaManager hand the native route-lookup and Gaea
 * libraries; only the native side calls into it, and none is loaded, so nothing does.
 */
public class BifrostConfigService {
}
