/*
 * Three possible outcomes of an apply step: applied, failed, or not ready yet.
 */
package unnamed;

public enum ApplyResult {
    APPLIED,

    FAILED,

    NOT_READY
}
