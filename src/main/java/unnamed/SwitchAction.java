package unnamed;

/**
 * What a tap on a bound recorder in the home title bar leads to (MinutesHomeTitleViewModel):
 * switching the connection over to it, or opening its details page.
 */
public enum SwitchAction {
    SWITCHING,
    OPEN_DETAILS
}
