/*
 * Helpers for paged DataBuffer results. They copy entries out as frozen objects and check the
 * metadata bundle for next and previous page tokens.
 */
package unnamed;


import android.os.BaseBundle;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.common.data.Freezable;

import java.util.ArrayList;
import androidx.annotation.NonNull;

public final class ResultPageUtils {
    @NonNull
    @ProtectedApi
    public static final String NEXT_PAGE_TOKEN = "next_page_token";
    @NonNull
    @ProtectedApi
    public static final String PREV_PAGE_TOKEN = "prev_page_token";

    @NonNull
    public static <T, E extends Freezable<T>> ArrayList<T> toList(@NonNull DataBuffer<E> dataBuffer) {
        // Sized from getCount() up front to avoid regrowth.
        ArrayList<T> arrayList = new ArrayList<>(dataBuffer.getCount());
        try {
            for (E e : dataBuffer) {
                // freeze() gives each element a form that does not depend on the buffer, because
                // the buffer is closed before the list is used.
                arrayList.add(e.freeze());
            }
            return arrayList;
        } finally {
            // The buffer is closed even when freezing throws, so callers must not touch it after
            // this call.
            dataBuffer.close();
        }
    }

    public static boolean isNotEmpty(@NonNull DataBuffer<?> dataBuffer) {
        // A null buffer is handled here and yields false.
        return dataBuffer != null && dataBuffer.getCount() > 0;
    }

    public static boolean hasNextPage(@NonNull DataBuffer<?> dataBuffer) {
        BaseBundle metadata = dataBuffer.getMetadata();
        // Returns true only when metadata exists and holds a non-null string under the next-page
        // key. Null metadata yields false.
        return (metadata == null || metadata.getString(NEXT_PAGE_TOKEN) == null) ? false : true;
    }

    public static boolean hasPrevPage(@NonNull DataBuffer<?> dataBuffer) {
        BaseBundle metadata = dataBuffer.getMetadata();
        return (metadata == null || metadata.getString(PREV_PAGE_TOKEN) == null) ? false : true;
    }
}
