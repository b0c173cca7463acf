package unnamed;

import android.text.StaticLayout;

@LibraryAnnotation(value = LibraryAnnotation.RestrictScope.LIBRARY_GROUP)
public interface StaticLayoutConfigurer {
    void configure(@NonNull StaticLayout.Builder builder);
}
