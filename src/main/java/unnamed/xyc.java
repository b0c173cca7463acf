package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

@Deprecated
public class xyc extends dzc<ParcelFileDescriptor> {
    public xyc(Context context) {
        // Obtains the bitmap pool through Glide from the context, then delegates to the pool
        // constructor.
        this(com.bumptech.glide.a.e(context).h());
    }

    public xyc(mg0 bitmapPool) {
        super(bitmapPool, new dzc.g(0));
    }
}
