package unnamed;

import org.jetbrains.annotations.Nullable;

/** Watches one device file's cloud/minutes entry; null once the entry is gone. */
public interface MinutesFileSubscription {
    void onChanged(@Nullable ManagedMinutesFile entry);
}
