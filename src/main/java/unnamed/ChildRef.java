package unnamed;

/**
 * The list of child handles a job state holds (null while it holds none).
 */
public class ChildRef {
}
