/*
 * BaseItem subclass that declares no members and inherits everything.
 */
package unnamed;

public class DefaultBase extends BaseItem{
}
