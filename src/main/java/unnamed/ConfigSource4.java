/*
 * Exposes a single getter that returns a Kotlin function object as the configuration source.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(
    version = "1.4"
)
public interface ConfigSource4 {

  kotlin.Function<?> getConfigSource();
}
