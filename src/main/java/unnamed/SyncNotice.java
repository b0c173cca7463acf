package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Objects;

/**
 * A recorder file sync notice: a string resource and its format arguments, so
 * that the home transfer card and the sync notification word the same state alike; two equal
 * notices read the same.
 */
public final class SyncNotice {
    public final int textRes;
    public final List<?> args;

    public SyncNotice(int textRes, List<?> args) {
        this.textRes = textRes;
        this.args = args;
    }

    public String toDisplayText(Context context) {
        return context.getString(textRes, args.toArray());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SyncNotice && ((SyncNotice) other).textRes == textRes && ((SyncNotice) other).args.equals(args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(textRes, args);
    }
}
