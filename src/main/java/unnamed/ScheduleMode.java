/*
 * Names two scheduling modes, fixed period and fixed delay, under the obsolete-coroutines API
 * marker.
 */
package unnamed;

@kotlinx.coroutines.ObsoleteCoroutinesApi
public enum ScheduleMode {

    FIXED_PERIOD,

    FIXED_DELAY
}
