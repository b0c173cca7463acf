package unnamed;

import java.util.List;

/**
 * The cloud attributes of a local recording that go with it to the file service (A1RpcServer):
 * merged/clipped flags, a new name, the minutes template, tags, source and place, its fid and
 * incognito state (-1 when unknown).
 */
public final class FileAttributes {
    public final boolean mergedFile;
    public final boolean clippedFile;
    public final boolean smartClipped;
    public final String nameUpdated;
    public final String templateId;
    public final long fid;
    public final int incognitoStatus;
    public final List<String> keywords;
    public final Integer source;
    public final DingerLocation location;

    public FileAttributes(boolean mergedFile, boolean clippedFile, boolean smartClipped, String nameUpdated, String templateId,
            long fid, int incognitoStatus, List<String> keywords, Integer source, DingerLocation location) {
        this.mergedFile = mergedFile;
        this.clippedFile = clippedFile;
        this.smartClipped = smartClipped;
        this.nameUpdated = nameUpdated;
        this.templateId = templateId;
        this.fid = fid;
        this.incognitoStatus = incognitoStatus;
        this.keywords = keywords;
        this.source = source;
        this.location = location;
    }
}
