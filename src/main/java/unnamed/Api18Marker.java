/*
 * Source-only marker annotation that carries a requirement for Android API level 18.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.RequiresApi;

@Retention(RetentionPolicy.SOURCE)
@RequiresApi(api = 18)
public @interface Api18Marker {
}
