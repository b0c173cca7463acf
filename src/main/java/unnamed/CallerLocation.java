package unnamed;

/**
 * Where a log call was made: the class and method that UnknownFrame reports as unknown.
 */
public abstract class CallerLocation {

    public abstract String getClassName();

    public abstract String getMethodName();
}
