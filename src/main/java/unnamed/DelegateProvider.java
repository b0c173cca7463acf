/*
 * Serves ItemSource by returning SourceDefaults.createSources on each call.
 */
package unnamed;

public final class DelegateProvider implements ItemSource {
    @Override
    public final TaskSource[] getSources() {
        return SourceDefaults.createSources();
    }
}
