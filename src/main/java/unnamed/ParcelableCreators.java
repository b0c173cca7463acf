package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

/**
 * Utility functions for creating {@link Parcelable} helper objects.
 */
@Deprecated
public final class ParcelableCreators {

    /**
     * Creates a {@link Parcelable.Creator} backed by the given {@link ParcelableCompatCreatorCallbacks}.
     *
     * @param creator the logic to perform individual creation steps
     * @param <T> the type of the {@link Parcelable}
     * @return the delegating {@link Parcelable.Creator}
     */
    @Deprecated
    public static <T> Parcelable.Creator<T> createCreator(ParcelableCompatCreatorCallbacks<T> creator) {
        return new ParcelableCreatorAdapter<>(creator);
    }

    /**
     * Adapts a ParcelableCompatCreatorCallbacks to Parcelable.ClassLoaderCreator. Both creation paths go to the same
     * delegate.
     */
    public static class ParcelableCreatorAdapter<T>
            implements Parcelable.ClassLoaderCreator<T> {
        public final ParcelableCompatCreatorCallbacks<T> delegate;

        public ParcelableCreatorAdapter(ParcelableCompatCreatorCallbacks<T> creator) {
            delegate = creator;
        }

        @Override
        public T createFromParcel(Parcel source) {
            // Without a loader argument, null is passed, so the delegate must accept a null class
            // loader.
            return delegate.createFromParcel(source, null /* classLoader */);
        }

        @Override
        public T[] newArray(int size) {
            // Array creation goes to the delegate unchanged, including a size of zero.
            return delegate.newArray(size);
        }

        @Override
        public T createFromParcel(Parcel source, ClassLoader loader) {
            return delegate.createFromParcel(source, loader);
        }
    }
}
