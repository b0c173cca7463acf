package unnamed;

import android.app.Application;

/**
 * Base of the module interfaces (HolmesInterface ...): each module is set up once with the
 * application.
 */
public abstract class BaseInterface {
    public abstract void init(Application application);
}
