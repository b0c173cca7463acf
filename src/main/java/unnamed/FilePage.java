package unnamed;

import java.util.List;

/** One page of the recorder's file list: its items and whether the device has more. */
public final class FilePage {
    public final List<FileItem> items;
    public final boolean haveMore;
    /** Where the next page starts (the query asks from cursor + 1): this page's largest fid, 0 when empty. */
    public final long cursor;

    public FilePage(List<FileItem> items, boolean haveMore) {
        this.items = items;
        this.haveMore = haveMore;
        long last = 0L;
        for (FileItem item : items) {
            last = Math.max(last, item.fid);
        }
        this.cursor = last;
    }

    /** The first commit's page (DingerDeviceFileServiceKt.parseFileList): the cursor as given. */
    public FilePage(List<FileItem> items, long cursor, boolean haveMore) {
        this.items = items;
        this.haveMore = haveMore;
        this.cursor = cursor;
    }
}
