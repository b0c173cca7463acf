/*
 * DocumentEntry for one document Uri reached through the Storage Access Framework. Each query
 * passes the stored context and uri to the matching DocumentQueries method, so nothing is cached
 * in this object. delete goes straight to DocumentsContract.deleteDocument. Creating children,
 * listing and renaming throw UnsupportedOperationException, so this entry supports only queries
 * and deletion.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import androidx.annotation.Nullable;

/**
 * DocumentsContract, which delete uses, exists from API level 19.
 */
@RequiresApi(19)
public class SafDocumentFile extends DocumentEntry {
    /**
     * Public and mutable: reassigning context or uri redirects every later query and delete.
     */
    public Context context;
    public Uri uri;
    
    /**
     * parent may be null for an entry without a parent.
     */
    public SafDocumentFile(@Nullable DocumentEntry parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }
    
    @Override
    public boolean canRead() {
        return DocumentQueries.canRead(this.context, this.uri);
    }
    
    @Override
    public boolean canWrite() {
        return DocumentQueries.canWrite(this.context, this.uri);
    }
    
    @Override
    public DocumentEntry createDirectory(final String displayName) {
        // This operation, along with createFile, listFiles and renameTo, always throws for this
        // entry.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public DocumentEntry createFile(final String mimeType, final String displayName) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean delete() {
        try {
            // Any exception from the provider becomes false, so a caller cannot tell why the
            // deletion failed.
            return DocumentsContract.deleteDocument(this.context.getContentResolver(), this.uri);
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    @Override
    public boolean exists() {
        return DocumentQueries.exists(this.context, this.uri);
    }
    
    @Override
    @Nullable
    public String getName() {
        return DocumentQueries.getName(this.context, this.uri);
    }
    
    @Override
    @Nullable
    public String getType() {
        return DocumentQueries.getType(this.context, this.uri);
    }
    
    @Override
    public Uri getUri() {
        return this.uri;
    }
    
    @Override
    public boolean isDirectory() {
        return DocumentQueries.isDirectory(this.context, this.uri);
    }
    
    @Override
    public boolean isFile() {
        return DocumentQueries.isFile(this.context, this.uri);
    }
    
    @Override
    public boolean isVirtual() {
        return DocumentQueries.isVirtual(this.context, this.uri);
    }
    
    @Override
    public long lastModified() {
        return DocumentQueries.lastModified(this.context, this.uri);
    }
    
    @Override
    public long length() {
        return DocumentQueries.length(this.context, this.uri);
    }
    
    @Override
    public DocumentEntry[] listFiles() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean renameTo(final String displayName) {
        throw new UnsupportedOperationException();
    }
}
