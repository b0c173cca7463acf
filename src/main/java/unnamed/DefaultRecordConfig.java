/*
 * Final, bodiless subclass of FileUtils2 that adds nothing to what it inherits.
 */
package unnamed;

public final class DefaultRecordConfig extends FileUtils2 {}
