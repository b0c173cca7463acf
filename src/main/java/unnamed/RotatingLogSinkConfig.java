package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The Mozi client's log sink component: where the client's rotating log files go (a folder under
 * the app's files). MoziClient.getName answers that folder's path.
 */
public class RotatingLogSinkConfig extends BaseComponent {
    public final File directory;

    public RotatingLogSinkConfig(Context context) {
        this.directory = new File(context.getFilesDir(), "mozi_log");
    }

    public String getName() {
        return directory.getAbsolutePath();
    }
}
