/*
 * Wraps any cursor and finds the AbstractWindowedCursor beneath it, so cursor-window operations
 * still work through wrapper layers. Ordinary reads go through CursorWrapper to the cursor passed
 * in. fillWindow, getWindow, setWindow, onMove and getWrappedCursor go straight to the windowed
 * cursor found at construction.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@KeepForSdk
public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {
    public AbstractWindowedCursor windowedCursor;

    @KeepForSdk
    public WindowedCursorWrapper(@NonNull Cursor cursor) {
        super(cursor);
        Cursor cursor2 = cursor;
        int i = 0;
        // Unwrap at most 10 nested wrappers to reach the windowed cursor.
        while (i < 10 && (cursor2 instanceof CursorWrapper)) {
            cursor2 = ((CursorWrapper) cursor2).getWrappedCursor();
            i++;
        }
        // A cursor that is neither windowed nor wraps one throws IllegalArgumentException naming
        // its class. A windowed cursor nested under 11 wrappers is still a wrapper after ten
        // steps, so it fails the same way.
        if (cursor2 instanceof AbstractWindowedCursor) {
            this.windowedCursor = (AbstractWindowedCursor) cursor2;
            return;
        }
        String name = cursor2.getClass().getName();
        throw new IllegalArgumentException("Unknown type: " + name);
    }

    @Override
    @KeepForSdk
    public void fillWindow(int position, @NonNull CursorWindow window) {
        this.windowedCursor.fillWindow(position, window);
    }

    @Override
    @ResultIgnorabilityUnspecified
    @Nullable
    @KeepForSdk
    public CursorWindow getWindow() {
        return this.windowedCursor.getWindow();
    }

    @Override
    @ResultIgnorabilityUnspecified
    public final boolean onMove(int oldPosition, int newPosition) {
        return this.windowedCursor.onMove(oldPosition, newPosition);
    }

    @KeepForSdk
    public void setWindow(@Nullable CursorWindow window) {
        this.windowedCursor.setWindow(window);
    }

    @Override
    @NonNull
    public final Cursor getWrappedCursor() {
        // Returns the windowed cursor itself, not the cursor given to the constructor, so any
        // wrappers between them are skipped.
        return this.windowedCursor;
    }
}
