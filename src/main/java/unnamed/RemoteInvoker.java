/*
 * Adds to iwa one call that takes a target, a name and a value and returns text.
 */
package unnamed;

public interface RemoteInvoker extends iwa {

    String invoke(Object target, String name, Object value);
}
