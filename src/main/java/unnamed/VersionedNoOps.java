package unnamed;

/**
 * Both methods have empty bodies; calling them does nothing.
 */
public class VersionedNoOps {
    @hdb(version = "1.2")
    public static void coolDown() {
    }

    @hdb(version = "1.2")
    public static void warmUp() {
    }
}
