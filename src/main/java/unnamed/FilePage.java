package unnamed;

import java.util.List;

/** One page of the recorder's file list: its items and whether the device has more. */
public final class FilePage {
    public final List<FileItem> items;
    public final boolean haveMore;

    public FilePage(List<FileItem> items, boolean haveMore) {
        this.items = items;
        this.haveMore = haveMore;
    }
}
