package unnamed;

/**
 * One avatar of FormSmallAvatarGroup's list (its field avatars). The code reads no member of it.
 */
public class AvatarItem {
}
