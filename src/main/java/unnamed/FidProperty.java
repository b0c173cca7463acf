/*
 * Kotlin property reference that reads FileItem.fid, used as the distinctBy key in
 * filterFilesAfter; get boxes the fid as a Long, so equal fids compare equal.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import org.jetbrains.annotations.Nullable;

public final class FidProperty extends PropertyReference1Impl {

    public static final FidProperty INSTANCE = new FidProperty();

    public FidProperty() {
        super(FileItem.class, "fid", "getFid()J", 0);
    }

    @Override
    @Nullable
    public Object get(@Nullable Object obj) {
        return Long.valueOf(((FileItem) obj).fid);
    }
}
