package unnamed;

/**
 * What TypeLookup finds for a member id of a class.
 */
public class MemberInfo {
}
