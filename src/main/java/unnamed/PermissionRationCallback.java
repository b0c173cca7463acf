package unnamed;

/** What a permission rationale dialog tells (PermissionRationUtils): no file calls a member. */
public interface PermissionRationCallback {
}
