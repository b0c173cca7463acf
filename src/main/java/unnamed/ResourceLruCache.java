package unnamed;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceLruCache extends bk6<DigestWritable, cga<?>> implements p77 {
    public p77.a listener;

    public ResourceLruCache(long j) {
        super(j);
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void b(int i) {
        // Levels of 40 and above call c(). Levels 20 to 39, and exactly 15, call q with half of
        // f(). Other levels do nothing.
        if (i >= 40) {
            c();
        } else if (i >= 20 || i == 15) {
            q(f() / 2);
        }
    }

    @Override
    public void g(@NonNull p77.a resourceRemovedListener) {
        this.listener = resourceRemovedListener;
    }

    @Override
    public int m(@Nullable cga<?> resource) {
        // A null resource is sized 1, so no entry ever counts as zero.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public void n(@NonNull DigestWritable digestWritable, @Nullable cga<?> resource) {
        p77.a resourceRemovedListener = this.listener;
        // Notifies only when a listener is set and the resource is non-null.
        if (resourceRemovedListener != null && resource != null) {
            resourceRemovedListener.d(resource);
        }
    }
}
