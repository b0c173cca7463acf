package unnamed;

/**
 * The trace service that AladdinClient and GaeaManager hand the native route-lookup and Gaea
 * libraries; only the native side calls into it, so with their stand-ins nothing does.
 */
public class TraceService {
}
