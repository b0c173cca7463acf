package unnamed;

import java.nio.file.Path;
import java.util.Iterator;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * A node in a file-tree walk. parent is null for the root. path, value and parent are fixed at
 * construction. iterator is the only mutable field and stays null until setIterator is called.
 */
public final class FileTreeNode {
    @Nullable
    public Iterator<FileTreeNode> iterator;
    @Nullable
    public final Object value;
    @Nullable
    public final FileTreeNode parent;
    @NotNull
    public final Path path;

    public FileTreeNode(@NotNull Path path, @Nullable Object value, @Nullable FileTreeNode parent) {
        this.path = path;
        this.value = value;
        this.parent = parent;
    }

    @Nullable
    public final Iterator<FileTreeNode> getIterator() {
        return iterator;
    }

    @Nullable
    public final Object getValue() {
        return value;
    }

    @Nullable
    public final FileTreeNode getParent() {
        return parent;
    }

    @NotNull
    public final Path getPath() {
        return path;
    }

    public final void setIterator(@Nullable Iterator<FileTreeNode> iterator) {
        this.iterator = iterator;
    }
}
