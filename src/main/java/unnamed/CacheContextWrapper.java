/*
 * Wraps a Context so that getExternalCacheDir falls back to the internal cache dir when the
 * external one is null or absent. It also re-wraps the application context, so the fallback still
 * applies after getApplicationContext.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

public class CacheContextWrapper extends ContextWrapper {
    public CacheContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();
        return new CacheContextWrapper(applicationContext);
    }

    @Override
    public File getExternalCacheDir() {
        File file = super.getExternalCacheDir();
        if ((file != null) && (file.exists())) return file;
        // fall back to the internal cache dir when the external one is missing
        return super.getCacheDir();
    }
}
