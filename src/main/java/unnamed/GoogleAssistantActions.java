/*
 * Holds the intent action strings for creating, appending to and deleting a note, plus the extra
 * keys for a note query, a name and a text, as shared constants.
 */
package unnamed;

import androidx.annotation.NonNull;

public class GoogleAssistantActions {
    @NonNull
    public static final String CREATE_NOTE_ACTION = "com.google.android.gms.actions.CREATE_NOTE";

    @NonNull
    public static final String APPEND_NOTE_ACTION = "com.google.android.gms.actions.APPEND_NOTE";

    @NonNull
    public static final String DELETE_NOTE_ACTION = "com.google.android.gms.actions.DELETE_NOTE";

    @NonNull
    public static final String EXTRA_NOTE_QUERY = "com.google.android.gms.actions.extra.NOTE_QUERY";

    @NonNull
    public static final String EXTRA_NAME = "com.google.android.gms.actions.extra.NAME";

    @NonNull
    public static final String EXTRA_TEXT = "com.google.android.gms.actions.extra.TEXT";
}
