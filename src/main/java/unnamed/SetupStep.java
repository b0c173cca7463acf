/*
 * Four setup steps in declaration order. getAll returns them in that same order.
 */
package unnamed;

public enum SetupStep {
    REQUEST_RUNTIME_PERMISSIONS,
    ENABLE_BLUETOOTH,
    ENABLE_LOCATION,
    READY
    ;

    /**
     * Returns all the steps.
     */
    public static final SetupStep[] getAll()
    {
        // A new array is built on each call, so changing it leaves other callers' arrays
        // untouched.
        return new SetupStep[]
               {
               	REQUEST_RUNTIME_PERMISSIONS,
		        ENABLE_BLUETOOTH,
		        ENABLE_LOCATION,
		        READY
	           };
    }
}
