package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.List;

/**
 * One page of the account's cloud files (the file service's history and news lists): the files,
 * the list version to ask for news after, whether more pages follow and where the next starts.
 */
public final class FileListPage {
    public final List<FileDTO> files;
    public final String syncFileVersion;
    public final boolean hasMore;
    public final Long nextCursor;

    public FileListPage(List<FileDTO> files, String syncFileVersion, boolean hasMore, Long nextCursor) {
        this.files = files;
        this.syncFileVersion = syncFileVersion;
        this.hasMore = hasMore;
        this.nextCursor = nextCursor;
    }
}
