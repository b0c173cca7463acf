/*
 * Saves SharedPreferences editors through a lazily created holder. Each editor is saved with
 * apply(), and commit() is used instead if apply() raises AbstractMethodError.
 */
package unnamed;

import android.content.SharedPreferences;
import androidx.annotation.NonNull;

@Deprecated
public final class SharedPrefsCompat {

    @Deprecated
    public static final class SharedPrefsCompatHolder {
        public static SharedPrefsCompatHolder instance = null;
        public final EditorCommitter committer = new EditorCommitter();

        @Deprecated
        public static SharedPrefsCompatHolder getInstance() {
            // The holder is created on the first call and reused afterwards.
            if (instance == null) {
                instance = new SharedPrefsCompatHolder();
            }
            return instance;
        }

        @Deprecated
        public void commitEditor(@NonNull SharedPreferences.Editor editor) {
            committer.saveEditor(editor);
        }

        public static class EditorCommitter {

            // Falls back to commit() when apply() is unavailable
            public void saveEditor(@NonNull SharedPreferences.Editor editor) {
                // apply() queues the disk write and returns at once, while commit() writes
                // synchronously, so the fallback path blocks the caller until the write finishes.
                try {
                    editor.apply();
                } catch (AbstractMethodError unused) {
                    editor.commit();
                }
            }

        }
    }
}
