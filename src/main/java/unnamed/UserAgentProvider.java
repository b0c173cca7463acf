/*
 * Function reference to AppConfig.userAgent(). Each invoke() asks the receiver for the current
 * string, which the gateway sends as the User-Agent header on every account HTTP request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.annotation.NonNull;

public final class UserAgentProvider extends FunctionReferenceImpl implements Function0 {
    public UserAgentProvider(Object receiver) {
        super(0, receiver, AppConfig.class, "userAgent", "userAgent()Ljava/lang/String;", 0);
    }

    @NonNull
    @Override
    public String invoke() {
        return ((AppConfig) this.receiver).userAgent();
    }
}
