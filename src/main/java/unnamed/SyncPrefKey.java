/*
 * Holds four fixed string prefixes, one tag and an openId; toString reports only the openId, under
 * the label SharedPrefKey.
 */
package unnamed;

public class SyncPrefKey {
    public String ptsPrefix = "WK_SYNC_PTS_";
    public String seqPrefix = "WK_SYNC_SEQ_";
    public String timePrefix = "WK_SYNC_TIME_";
    public long openId;
    public String hPtsPrefix = "WK_SYNC_H_PTS_";
    public String tooLong2Tag = "WK_SYNC_TOOLONG2_TAG";

    public SyncPrefKey() {
    }

    @Override
    public String toString() {
        return "SharedPrefKey{openId=" + openId + '}';
    }
}
