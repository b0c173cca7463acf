/*
 * Extends BaseService2 with a single no-argument onReady callback.
 */
package unnamed;

public interface ReadyListener extends BaseService2 {
    public void onReady();
}
