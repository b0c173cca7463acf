/*
 * Loads images from integer Android resource ids by turning each id into an android.resource URI
 * and passing it to a loader that handles URIs for the requested Data type. The nested factories
 * build such loaders from a LoaderRegistry for InputStream, ParcelFileDescriptor and
 * AssetFileDescriptor data, while the Uri variant returns the URI unchanged.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;

public class ResourceLoader2<Data> implements ModelLoader {
	public static final String TAG = "ResourceLoader";
	public final Resources resources;
	public final ModelLoader<Uri, Data> uriLoader;
	
	public ResourceLoader2(Resources resources, ModelLoader<Uri, Data> uriLoader) {
		this.resources = resources;
		this.uriLoader = uriLoader;
	}
	
	@Override
	public boolean handles(@NonNull Object model) {
		// Every model is accepted; the cast only throws ClassCastException when the model is not
		// an Integer.
		Integer resourceId = (Integer) model;
		return true;
	}
	
	@Override
	public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
		return this.buildLoadData((Integer) model, width, height, options);
	}
	
	public ModelLoader.LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height, @NonNull Options options) {
		Uri uri = this.getUri(model);
		// An id that does not resolve gives a null URI, and this method then returns null instead
		// of delegating.
		return uri == null ? null : this.uriLoader.buildLoadData(uri, width, height, options);
	}
	
	@Nullable
	public final Uri getUri(Integer model) {
		try {
			return Uri.parse("android.resource://" + this.resources.getResourcePackageName(model) + '/' + this.resources.getResourceTypeName(model) + '/' + this.resources.getResourceEntryName(model));
		} catch (Resources.NotFoundException e) {
			// Priority 5 is Log.WARN, so the warning is written only when that level is enabled
			// for the tag.
			if (Log.isLoggable("ResourceLoader", 5))
				Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
			
			return null;
		}
	}
	
	public boolean handlesResourceId(@NonNull Integer resourceId) {
		return true;
	}
	
	public static class StreamFactory implements ResultMapper2<Integer, InputStream> {
		public final Resources resources;
		
		public StreamFactory(Resources resources) {
			this.resources = resources;
		}
		
		@Override
		@NonNull
		public ModelLoader<Integer, InputStream> transform(LoaderRegistry registry) {
			return new ResourceLoader2<>(this.resources, registry.build(Uri.class, InputStream.class));
		}
		
		/**
		 * reset is empty because each factory holds only its Resources and keeps no loaders to
		 * release.
		 */
		@Override
		public void reset() {
		}
	}
	
	@Deprecated
	public static class ParcelFileDescriptorFactory implements ResultMapper2<Integer, ParcelFileDescriptor> {
		public final Resources resources;
		
		public ParcelFileDescriptorFactory(Resources resources) {
			this.resources = resources;
		}
		
		@Override
		@NonNull
		public ModelLoader<Integer, ParcelFileDescriptor> transform(LoaderRegistry registry) {
			return new ResourceLoader2<>(this.resources, registry.build(Uri.class, ParcelFileDescriptor.class));
		}
		
		@Override
		public void reset() {
		}
	}
	
	public static final class AssetFileDescriptorFactory implements ResultMapper2<Integer, AssetFileDescriptor> {
		public final Resources resources;
		
		public AssetFileDescriptorFactory(Resources resources) {
			this.resources = resources;
		}
		
		@Override
		public ModelLoader<Integer, AssetFileDescriptor> transform(LoaderRegistry registry) {
			return new ResourceLoader2<>(this.resources, registry.build(Uri.class, AssetFileDescriptor.class));
		}
		
		@Override
		public void reset() {
		}
	}
	
	public static class UriFactory implements ResultMapper2<Integer, Uri> {
		public final Resources resources;
		
		public UriFactory(Resources resources) {
			this.resources = resources;
		}
		
		@Override
		@NonNull
		public ModelLoader<Integer, Uri> transform(LoaderRegistry registry) {
			// Uses UnitModelLoader.getInstance() as the URI loader instead of asking the registry for one.
			return new ResourceLoader2<>(this.resources, UnitModelLoader.getInstance());
		}
		
		@Override
		public void reset() {
		}
	}
}
