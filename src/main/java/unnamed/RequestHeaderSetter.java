/*
 * Two-argument Kotlin function bound to one HttpURLConnection. Each call sets one request
 * property, and setRequestProperty replaces any earlier value for the same key.
 */
package unnamed;

import java.net.HttpURLConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class RequestHeaderSetter extends Lambda implements Function2 {
    public final HttpURLConnection connection;
    
    public RequestHeaderSetter(final HttpURLConnection connection) {
        super(2);
        this.connection = connection;
    }
    
    public final void invoke(@NotNull
    final String key, @NotNull
    final String value) {
        connection.setRequestProperty(key, value);
    }
    
    @Override
    public Object invoke(final Object key, final Object value) {
        // The untyped entry casts both arguments to String and returns Unit.
        invoke((String) key, (String) value);
        return Unit.INSTANCE;
    }
}
