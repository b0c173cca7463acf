/*
 * Callback contract for delivering activity results and permission-request outcomes, keyed by
 * request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, String[] permissions, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
