/*
 * Inserts received clip content into a TextView's Editable unless it came from an input method.
 * The first item with text replaces the selection, and each later one goes in after a newline.
 * Returning null marks the payload as consumed; returning it hands it back to the caller.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ReceiveContentHelper implements OnReceiveContentListener {
    public static final String TAG = "ReceiveContent";

    public ReceiveContentHelper() {
    }

    @Override
    @Nullable
    public ContentInfoCompat onReceiveContent(@NonNull View view, @NonNull ContentInfoCompat payload) {
        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is on for the
        // tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }

        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD; such payloads are handed back
        // untouched.
        if (payload.getSource() == 2) {
            return payload;
        } else {
            ClipData clip = payload.getClip();
            int flags = payload.getFlags();
            // The casts require a TextView whose text is an Editable; anything else throws
            // ClassCastException.
            TextView target = (TextView) view;
            Editable editable = (Editable) target.getText();
            Context context = target.getContext();
            boolean didFirst = false;

            for (int i = 0; i < clip.getItemCount(); ++i) {
                CharSequence itemText = coerceItemText(context, clip.getItemAt(i), flags);
                // Items whose text is null are skipped and don't count as the first item.
                if (itemText != null) {
                    if (!didFirst) {
                        replaceSelection(editable, itemText);
                        didFirst = true;
                    } else {
                        editable.insert(Selection.getSelectionEnd(editable), "\n");
                        editable.insert(Selection.getSelectionEnd(editable), itemText);
                    }
                }
            }

            return null;
        }
    }

    public static CharSequence coerceItemText(@NonNull Context context, @NonNull ClipData.Item item, int flags) {
        // Flag 1 is FLAG_CONVERT_TO_PLAIN_TEXT: styled text is flattened to a String, dropping its
        // spans.
        if ((flags & 1) != 0) {
            CharSequence text = item.coerceToText(context);
            return text instanceof Spanned ? text.toString() : text;
        } else {
            return item.coerceToStyledText(context);
        }
    }

    public static void replaceSelection(@NonNull Editable editable, @NonNull CharSequence replacement) {
        // Selection offsets are -1 when there is no selection, so they are clamped to 0; a
        // backward selection (start 5, end 2) is reordered to replace 2..5.
        int selStart = Math.max(0, Selection.getSelectionStart(editable));
        int selEnd = Math.max(0, Selection.getSelectionEnd(editable));
        int selectionStart = Math.min(selStart, selEnd);
        int selectionEnd = Math.max(selStart, selEnd);
        Selection.setSelection(editable, selectionEnd);
        editable.replace(selectionStart, selectionEnd, replacement);
    }
}
