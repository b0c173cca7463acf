/*
 * Base class for file adapters that holds an adapter config, an optional service callback and a
 * set of listeners. Its static helpers translate between protocol file objects and the app's
 * FileInfo and header types. A null input object gives a null result, and missing boxed numbers or
 * flags become zero or false.
 */
package unnamed;

import android.content.Context;

import com.selrovel.protocol.file.f;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseFileAdapter {
    /**
     * Null when the two-argument constructor is used.
     */
    public FileServiceApi.Callback callback;
    public AdapterConfig config;
    /**
     * A HashSet, so adding the same listener again leaves a single entry.
     */
    public Set<FileServiceApi.Listener> listeners;

    public BaseFileAdapter(Context context, AdapterConfig config) {
        // The context is taken but not stored by either constructor.
        this(context, config, null);
    }

    public void addListener(FileServiceApi.Listener listener) {
        this.listeners.add(listener);
    }

    /**
     * For example, null gives 0L and 5L gives 5.
     */
    public static long toLongOrZero(Long l) {
        if (l != null) {
            return l.longValue();
        }
        return 0L;
    }

    /**
     * The metadata field stays null when the source has no extra block, as decided by
     * toFileMetadata.
     */
    public static FileInfo toFileInfo(f file) {
        if (file == null) {
            return null;
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.fileSize = LongUtils.defaultWithLong(file.a);
        fileInfo.uploadedSize = LongUtils.defaultWithLong(file.b);
        fileInfo.fileName = file.c;
        fileInfo.createTime = LongUtils.defaultWithLong(file.d);
        fileInfo.modifyTime = LongUtils.defaultWithLong(file.e);
        fileInfo.fileType = file.f;
        fileInfo.expireTime = LongUtils.defaultWithLong(file.g);
        fileInfo.metadata = toFileMetadata(file);
        return fileInfo;
    }

    /**
     * Copies the resource's key, size, expiration, headers, etag, params and extras onto a new
     * header in that order.
     */
    public static com.selrovel.protocol.file.h toFileHeader(ResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            return null;
        }
        com.selrovel.protocol.file.h header = new com.selrovel.protocol.file.h();
        header.a = resourceInfo.getKey();
        header.b = resourceInfo.getSize();
        header.c = resourceInfo.getExpiration();
        header.d = resourceInfo.getHeaders();
        header.e = resourceInfo.getEtag();
        header.f = resourceInfo.getParams();
        header.g = resourceInfo.getExtras();
        return header;
    }

    /**
     * The file argument must not be null, because it is dereferenced at once; toFileInfo only
     * calls this after its own null check.
     */
    public static FileInfo.FileMetadata toFileMetadata(f file) {
        com.selrovel.protocol.file.g extra = file.h;
        if (extra == null) {
            return null;
        }
        FileInfo.FileMetadata.Builder builder = new FileInfo.FileMetadata.Builder();
        builder.metadata.endTime = toLongOrZero(extra.d);
        Boolean completed = extra.e;
        // A missing completed flag counts as false.
        builder.metadata.completed = completed != null ? completed.booleanValue() : false;
        builder.metadata.startTime = toLongOrZero(extra.c);
        builder.metadata.offset = toLongOrZero(extra.a);
        long length = toLongOrZero(extra.b);
        // The builder's own metadata object is returned, with length set on it directly.
        FileInfo.FileMetadata metadata = builder.metadata;
        metadata.length = length;
        return metadata;
    }

    public BaseFileAdapter(Context context, AdapterConfig config, FileServiceApi.Callback callback) {
        // Creating the set here lets addListener work right after construction.
        this.listeners = new HashSet<>();
        this.config = config;
        this.callback = callback;
    }
}
