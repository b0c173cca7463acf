package unnamed;

/**
 * One row that an ItemConsumer accepts.
 */
public class Row {
}
