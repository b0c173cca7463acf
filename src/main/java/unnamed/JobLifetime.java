/*
 * Names the two lifetimes a job can have: long running or temporary.
 */
package unnamed;

public enum JobLifetime {
    LONG_RUNNING,
    TEMPORARY,
}
