package unnamed;

/**
 * A log line or trace that HolmesLaunchCache keeps until Holmes is up (HolmesLogEntry,
 * HolmesTraceEntry).
 */
public abstract class HolmesEvent {
}
