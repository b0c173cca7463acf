/*
 * Service that registers and removes callbacks, each of which receives events as NotifyInfo.
 */
package unnamed;

public interface SessionEventSource extends BaseService2 {

    public void addCallback(Callback3 callback);

    public void removeCallback(Callback3 callback);

    public interface Callback3 {
        public void onEvent(NotifyInfo notifyInfo);
    }
}
