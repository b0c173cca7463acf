/*
 * Carries a content URI, its ClipDescription and an optional link URI behind one API whose backing
 * object depends on the platform level. On API 25 and up the data lives in a platform
 * InputContentInfo, and the permission calls go to it. Below that, a plain holder keeps the three
 * values, its permission calls do nothing and it has no platform object. Each public accessor
 * forwards to impl, which is fixed when the object is built.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class InputContent {

    public final InputContentImpl impl;

    /**
     * Chooses the backing from the running SDK level, so InputContentInfo is never touched on API
     * 24 or lower.
     */
    public InputContent(@NonNull Uri contentUri, @NonNull ClipDescription description,
        @Nullable Uri linkUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new InputContentApi25(contentUri, description, linkUri);
        } else {
            impl = new InputContentLegacy(contentUri, description, linkUri);
        }
    }

    /**
     * Takes any backing as is; wrap uses this constructor with an API 25 backing.
     */
    public InputContent(InputContentImpl impl) {
        this.impl = impl;
    }

    /**
     * @param inputContentInfo {@link InputContentInfo} object that should be converted to a
     *                         {@link InputContent} compat object. May be {@code null}.
     * @return the wrapped object, or {@code null} if the argument is {@code null} or the API level
     * is below 25.
     */
    @Nullable
    public static InputContent wrap(@Nullable Object inputContentInfo) {
        if (inputContentInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        // Wrapping can only produce the API 25 backing, because lower levels already returned null
        // above.
        return new InputContent(new InputContentApi25(inputContentInfo));
    }

    @NonNull
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    @NonNull
    public ClipDescription getDescription2() {
        return impl.getDescription();
    }

    /**
     * Gets the optional link {@link Uri}.
     */
    @Nullable
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Requests the temporary URI read access to get the underlying content using the content URI
     * represented by this object.
     */
    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * Releases the temporary URI read access permission.
     */
    public void releasePermission() {
        impl.releasePermission();
    }

    /**
     * Returns the platform InputContentInfo on API 25 and up; the legacy holder returns null.
     */
    @Nullable
    public Object getInputContentInfo() {
        return impl.getInfo();
    }

    public interface InputContentImpl {

        @Nullable
        Object getInfo();

        @NonNull
        Uri getContentUri();

        void requestPermission();

        void releasePermission();

        @Nullable
        Uri getLinkUri();

        @NonNull
        ClipDescription getDescription();
    }

    /**
     * Loaded only when SDK_INT is at least 25, which the checks in the constructor and in wrap
     * ensure.
     */
    @RequiresApi(25)
    public static final class InputContentApi25 implements InputContentImpl {

        @NonNull
        public final InputContentInfo info;

        public InputContentApi25(@NonNull Uri contentUri, @NonNull ClipDescription description,
            @Nullable Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * The cast is unchecked at compile time, so an argument that is not an InputContentInfo
         * throws ClassCastException here.
         */
        public InputContentApi25(@NonNull Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        @NonNull
        @Override
        public Object getInfo() {
            return info;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public void requestPermission() {
            info.requestPermission();
        }

        @Override
        public void releasePermission() {
            info.releasePermission();
        }

        @Nullable
        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @NonNull
        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }
    }

    /**
     * Backing used below API 25. It only stores the three values it is given, so permission
     * requests have no effect and getInfo returns null.
     */
    public static final class InputContentLegacy implements InputContentImpl {

        @NonNull
        public final Uri contentUri;
        @NonNull
        public final ClipDescription description;
        @Nullable
        public final Uri linkUri;

        public InputContentLegacy(@NonNull Uri contentUri, @NonNull ClipDescription description,
            @Nullable Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Nullable
        @Override
        public Object getInfo() {
            return null;
        }

        @NonNull
        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public void requestPermission() {
        }

        @Override
        public void releasePermission() {
        }

        @Nullable
        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @NonNull
        @Override
        public ClipDescription getDescription() {
            return description;
        }
    }
}
