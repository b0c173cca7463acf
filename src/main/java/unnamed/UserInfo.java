/*
 * Exposes a user's name, nick and uid as strings.
 */
package unnamed;

public interface UserInfo {
    String getName();

    String getNick();

    String getUid();
}
