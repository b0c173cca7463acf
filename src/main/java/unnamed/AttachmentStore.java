package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ring attachments of P2P calls, by peer uid: what a caller sent with its call is kept and
 * sent back with the next call to that peer.
 */
public final class AttachmentStore {
    public static final StoreAccessor accessor = new StoreAccessor();

    private AttachmentStore() {
    }

    public static final class StoreAccessor {
        private final Map<String, String> attachments = new ConcurrentHashMap<>();

        /** A null or empty attachment clears the uid's. */
        public void save(String uid, String attachment) {
            if (uid == null) {
                return;
            }
            if (attachment == null || attachment.isEmpty()) {
                attachments.remove(uid);
            } else {
                attachments.put(uid, attachment);
            }
        }

        /** The attachment kept for uid, or "". */
        public String load(String uid) {
            String attachment = uid == null ? null : attachments.get(uid);
            return attachment == null ? "" : attachment;
        }
    }
}
