/*
 * Single-method interface that supplies an InfoFlowSource to its caller.
 */
package unnamed;

public interface SourceProvider {
    InfoFlowSource getSource();
}
