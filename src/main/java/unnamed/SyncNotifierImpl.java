package unnamed;

import com.alibaba.android.sync.SyncNotifier;

/**
 * The app's notifier hook that SyncManagerFactory hands each sync manager. No caller in the tree
 * names a notification, so it has no members.
 */
public class SyncNotifierImpl implements SyncNotifier {
}
