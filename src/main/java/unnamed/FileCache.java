package unnamed;

import java.io.File;

/**
 * Mode constants are none 0, read 1 and write 2; subclasses resolve files from a key and seq.
 */
public abstract class FileCache {

    public static final int MODE_READ = 1;
    public static final int MODE_WRITE = 2;
    public static final int MODE_NONE = 0;

    public abstract File getFile(long key, long seq);

    public abstract int getCount();

    public abstract File getFileWithSuffixes(long key, long seq, String... suffixes);
}
