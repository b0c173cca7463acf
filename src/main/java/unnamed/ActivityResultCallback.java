package unnamed;

import android.content.Intent;

/** Gets the result of an activity that a web page's plugin started through its host. */
public interface ActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
