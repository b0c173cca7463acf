/*
 * Two buffer size constants and an empty prepare method marked with ApiVersionMarker.
 */
package unnamed;

public final class ViewFlags {

    public static final int DEFAULT_BUFFER_SIZE = 128;
    public static final int MAX_BUFFER_SIZE = 16384; // 2 ^ 14

    public static @ApiVersionMarker void prepare() {}
}
