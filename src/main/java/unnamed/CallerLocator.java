/*
 * Finds a caller frame by passing a newly created exception, whose trace begins here, and the
 * simple name of DidCaller or EidCaller to StackTraces.findCaller.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CallerLocator {

    @NotNull
    public final StackTraceElement getDidCaller() {
        return StackTraces.findCaller(new Exception(), DidCaller.class.getSimpleName());
    }

    @NotNull
    public final StackTraceElement getEidCaller() {
        return StackTraces.findCaller(new Exception(), EidCaller.class.getSimpleName());
    }
}
