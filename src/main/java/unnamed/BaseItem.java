package unnamed;

/**
 * The common base of the plain result and item models (an OSS call's result, a titled item, a
 * device's details ...); no caller reads a member of its own.
 */
public class BaseItem {
}
