/*
 * Holds two BoolFlag instances, created false and true, and one RoomJoinMonitor, each built with
 * the holder and returned by its getter.
 */
package unnamed;

public class StateHolder {
    public BoolFlag offFlag = new BoolFlag(false);
    public BoolFlag onFlag = new BoolFlag(true);
    public RoomJoinMonitor store = new RoomJoinMonitor();

    public StateHolder() {
    }

    public BoolFlag getOnFlag() {
        return this.onFlag;
    }

    public RoomJoinMonitor getStore() {
        return this.store;
    }

    public BoolFlag getOffFlag() {
        return this.offFlag;
    }
}
