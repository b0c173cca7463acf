package unnamed;

/** Finds the stack frame that called into a logger class (CallerStackFinder). */
public interface StackLocator {
    StackTraceElement findCaller(Class fqcn, int offset);
}
