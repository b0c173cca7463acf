package unnamed;

/**
 * Marked with SinceVersion 1.4; implementers expose a single config source.
 */
@SinceVersion(
    version = "1.4"
)
public interface ConfigSource4 {

  FunctionType<?> getConfigSource();
}
