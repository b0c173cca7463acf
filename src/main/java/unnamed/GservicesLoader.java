/*
 * Reads GServices string values by key through one process-wide instance that is created lazily
 * under the class lock. An instance built with a context registers a ContentChangeObserver on
 * GservicesContract.CONTENT_URI. resetInstance unregisters that observer and clears the shared
 * field, so the next getInstance checks the permission again. load returns null when there is no
 * context, when GservicesAccess.isBlocked reports a block, or when the provider lookup throws one
 * of the caught exceptions.
 */
package unnamed;

import javax.annotation.concurrent.GuardedBy;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import javax.annotation.Nullable;
import androidx.core.content.PermissionChecker;

/**
 * One shared instance. If READ_GSERVICES was missing when it was first created, it holds no
 * context and load always returns null.
 */
public final class GservicesLoader implements ConfigSource2 {
	/**
	 * Read and written only while holding the GservicesLoader.class monitor, which both
	 * getInstance and the static synchronized resetInstance use.
	 */
	@GuardedBy("GservicesLoader.class")
	public static GservicesLoader instance;
	@Nullable
	public final Context context;
	@Nullable
	public final ContentObserver contentObserver;

	@Override
	@Nullable
	public final String load(String key) {
		Context context = this.context;
		if (context != null) {
			if (GservicesAccess.isBlocked(context)) {
				return null;
			} else {
				try {
					// The provider lookup runs inside BinderUtils.callAsSelf, and its result is
					// cast to String. A null default is passed, so a key that is not present comes
					// back as null.
					String str = (String) BinderUtils.callAsSelf(
							() -> GservicesContract.getString(this.context.getContentResolver(), key, null));

					return str;
				} catch (IllegalStateException | SecurityException | NullPointerException e) {
					Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
					return null;
				}
			}
		} else {
			return null;
		}
	}

	public static GservicesLoader getInstance(Context context) {
		synchronized (GservicesLoader.class) {
			if (instance == null) {
				// The permission is checked only when the instance is first created. Later calls
				// return the cached instance and ignore the context they pass in.
				instance = PermissionUtils.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == PermissionChecker.PERMISSION_GRANTED
						? new GservicesLoader(context) : new GservicesLoader();
			}

			return instance;
		}
	}

	public static synchronized void resetInstance() {
		GservicesLoader instance = GservicesLoader.instance;
		if (instance != null) {
			Context context = instance.context;
			if (context != null && instance.contentObserver != null) {
				// Only the instance held in the static field is unregistered here; an instance
				// made by calling the public constructor directly keeps its observer.
				context.getContentResolver().unregisterContentObserver(GservicesLoader.instance.contentObserver);
			}
		}

		GservicesLoader.instance = null;
	}

	public GservicesLoader(Context context) {
		this.context = context;
		this.contentObserver = new ContentChangeObserver(null);
		// With notifyForDescendants set to true, changes to URIs below CONTENT_URI also notify the
		// observer.
		context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true, this.contentObserver);
	}

	public GservicesLoader() {
		this.context = null;
		this.contentObserver = null;
	}
}
