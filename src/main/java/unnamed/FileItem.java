package unnamed;

/**
 * A recording on the recorder as its file list (cmd 272) gives it: file id, length in seconds,
 * whether it has been synced to the phone, and the incognito and encrypted flags of the local copy.
 */
public final class FileItem {
    public final long fid;
    public final long duration;
    public final boolean synced;
    public final boolean incognito;
    public final boolean encrypted;
    /** When the recording started, in seconds: a recorder's file id is that time. */
    public final long timestamp;

    public FileItem(long fid, long duration, boolean synced, boolean incognito, boolean encrypted) {
        this.fid = fid;
        this.duration = duration;
        this.synced = synced;
        this.incognito = incognito;
        this.encrypted = encrypted;
        this.timestamp = fid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileItem)) {
            return false;
        }
        FileItem o = (FileItem) other;
        return fid == o.fid && duration == o.duration && synced == o.synced && incognito == o.incognito
                && encrypted == o.encrypted;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(fid);
        result = 31 * result + Long.hashCode(duration);
        result = 31 * result + Boolean.hashCode(synced);
        result = 31 * result + Boolean.hashCode(incognito);
        return 31 * result + Boolean.hashCode(encrypted);
    }

    @Override
    public String toString() {
        return "FileItem(fid=" + fid + ", duration=" + duration + ", synced=" + synced + ", incognito=" + incognito
                + ", encrypted=" + encrypted + ")";
    }
}
