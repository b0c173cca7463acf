/*
 * Mutable holder for one Cursor, which starts null whichever constructor is used.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder(CursorSource source) {
    }

    public CursorHolder() {
    }

    public CursorHolder(int value) {
    }
}
