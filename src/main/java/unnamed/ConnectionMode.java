/*
 * Lists four connection modes; valuesCopy returns a new array of them in declaration order on each
 * call.
 */
package unnamed;

public enum ConnectionMode {
    Legacy,
    PreferV2,
    PreferV2P1,
    PreferRace;

    public static ConnectionMode[] valuesCopy() {
        return new ConnectionMode[]{Legacy, PreferV2, PreferV2P1, PreferRace};
    }
}
