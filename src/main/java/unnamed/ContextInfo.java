/*
 * Keeps a process-wide ContextWrapper that init sets and getInstance returns.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextInfo extends ContextWrapper {

    /**
     * Replaced on each init call; remains null until the first call.
     */
    public static ContextInfo instance = null;

    public ContextInfo(Context base) {
        super(base);
    }

    public static ContextInfo getInstance(){
        if(instance == null){
            throw new RuntimeException(" ContextInfo getInstance, please invoke init(Context context) method.");
        }
        // Throws if init has not been called yet.
        return instance;
    }

    public static void init(Context context) {
        instance = new ContextInfo(context, 0);
    }

    public ContextInfo(Context context, int i) {
        super(context);
    }
}
