/*
 * Single-method callback that is handed an ImageView to work on.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageLoader {

    public void accept(ImageView imageView);
}
